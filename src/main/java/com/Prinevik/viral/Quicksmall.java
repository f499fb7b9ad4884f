/*
 * Fetches the account's playlist feed off the UI thread and lets the user pick a playlist or
 * create a new one. onPreExecute shows a cancelable spinner. doInBackground stores its first
 * argument in typ and calls GetPlayLists, which downloads the feed and pairs titles with playlist
 * ids into col. onPostExecute swaps the spinner for a list dialog of those titles. Picking a
 * title, or naming a new playlist, hands typ plus the chosen id or name to Quickopration. col and
 * typ are fields, so the dialog callbacks read whatever the last run stored.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Quicksmall extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> implements DialogInterface.OnClickListener {
    private ProgressDialog progressBar;

    private Context context;
    private boolean showprogress;
    private String typ;
    private ArrayList<HashMap<String, String>> col;

    public Quicksmall(final Context context) {
        this.context = context;
    }

    /**
     * Downloads the page, with credentials when Auth is true, and scans it with two separate regex
     * matchers advanced in step, so the nth title is paired with the nth playlist id. The loop
     * ends as soon as either matcher runs out: 3 titles and 2 ids give 2 items. The result is also
     * kept in col for the item click handler.
     */
    ArrayList<HashMap<String, String>> GetPlayLists(String url, boolean Auth, String user, String pass) {
        String Html = "";
        if (Auth) {
            // The authenticated download takes an Activity, so context must be one here or the
            // cast throws ClassCastException.
            Html = utls.DownloadPage((Activity) context, url, user, pass);


        } else {
            Html = utls.DownloadPage(url);
        }
        String htm = Html;
        // The lazy (.+?) stops at the next '<', so <yt:playlistId>abc</yt:playlistId> yields group
        // 1 "abc". Because '.' doesn't match line breaks, a tag split across lines is missed.
        Pattern htmtag = Pattern.compile("<yt:playlistId>(.+?)<");
        Matcher playlistId = htmtag.matcher(htm);
        // Group 2 is the text of the first <title> after an <entry. Both must lie on one line for
        // '.' to span the gap between them.
        htmtag = Pattern.compile("<entry(.+?)<title>(.+?)<");
        Matcher title = htmtag.matcher(htm);

        col = new ArrayList<HashMap<String, String>>();

        HashMap<String, String> item;
        while (title.find() && playlistId.find()) {
            item = new HashMap<String, String>();
            item.put("title", title.group(2).toString());
            item.put("playlistId", playlistId.group(1).toString());

            col.add(item);
        }


        return col;

    }


    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(String... arg0) {


        // Only the first argument is read. It is stored so the dialog callbacks can pass it on
        // after the task has finished.
        typ = arg0[0];
        // Asks the fixed feed URL for at most 25 playlists, starting at index 1.
        return GetPlayLists("https://gdata.youtube.com/feeds/api/users/default/playlists?start-index=1&max-results=25&v=2.1", true, "", "");


    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> msg) {
        // AsyncTask runs onPreExecute on the UI thread before this method, so progressBar is
        // always set when it is dismissed here.
        progressBar.dismiss();
        ArrayList<String> arli = new ArrayList<String>();
        for (HashMap<String, String> b : msg) {
            arli.add(b.get("title"));
        }

        // Titles keep col's order, so the index the dialog reports maps straight back to the
        // matching entry in col.
        final CharSequence[] items = arli.toArray(new CharSequence[arli.size()]);


        AlertDialog.Builder builder = new AlertDialog.Builder(context);


        builder.setTitle("Choose PlayList");
        // The button is routed to this class's onClick, which opens the new-playlist name dialog.
        builder.setPositiveButton("New Playlist", this);


        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {





                    // The clicked index selects the entry in col, and its id is passed after typ.
                    Quickopration quickoprationexc = new Quickopration(context, true, "PlayListV", typ,col.get(item).get("playlistId"));








            }
        });


        AlertDialog alert = builder.create();
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {


            @Override
            public void onDismiss(DialogInterface dialog) {


            }
        });
        alert.show();

    }


    @Override
    protected void onPreExecute() {

        progressBar = new ProgressDialog(this.context);
        progressBar.setCancelable(true);
        progressBar.setMessage("Retriveing PlayLists....");

        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.show();


    }


    @Override
    protected void onProgressUpdate(Void... values) {


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Dismisses the playlist picker before showing the name dialog, so only one of them is
            // on screen.
            case Dialog.BUTTON_POSITIVE:
                dialog.dismiss();
                createExampleDialog().show();

                break;

            case Dialog.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }

    }

    /**
     * Builds the dialog but doesn't show it. Ok passes a non-empty name followed by typ to
     * Quickopration, the reverse of the order used for an existing playlist. An empty name only
     * shows a toast and logs.
     */
    private Dialog createExampleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("New PlayList");
        builder.setMessage("What is name PlayList :");
        final EditText input = new EditText(context);
        input.setId(33909);
        builder.setView(input);

// Set up the buttons
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                String value = input.getText().toString();

                // The text isn't trimmed, so a name of only spaces counts as non-empty.
                if (!value.equals("")) {
                    Quickopration quickoprationexc = new Quickopration(context, true, "PlayListAdd", value, typ);
                } else {
                    Toast.makeText(context, "No Name !", 0).show();
                    Log.d("playlistname", "name: " + value);
                }


            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        return builder.create();

    }


    private static final String SCOPES = "oauth2:https://gdata.youtube.com";
    private static final String USERINFO_SCOPE =
            "oauth2:https://gdata.youtube.com";
    private static final String G_PLUS_SCOPE =
            "https://www.googleapis.com/auth/youtubepartner";


}
