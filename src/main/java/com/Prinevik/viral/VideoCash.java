/*
 * Serializable holder for one video record: name, path, URL, state, ids, extra text, a bitmap
 * string and a list position. It has only getters and setters with no checks, so any field may be
 * null until set.
 */
package com.Prinevik.viral;

import java.io.Serializable;

public class VideoCash  implements Serializable
{
	private long id;
	private String Name;
	private String Path;
	private String Url;
	private String data;
	private String State;
	private String VideoId;
	private String Extra;
	private String bitmap;
	private	int pos;
public VideoCash() 
	{
	}
	public String getBitmap() {
		return bitmap;
	}
	public void setBitmap(String bitmap) {
		this.bitmap = bitmap;
	}
	public String getExtra() {
		return Extra;
	}
	public void setExtra(String extra) {
		Extra = extra;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	/**
	 * pos is an int kept apart from the long id; setpos writes pos despite its parameter name.
	 */
	public int getpos() {
		return pos;
	}
	public void setpos(int id) {
		this.pos = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getPath() {
		return Path;
	}
	public void setPath(String path) {
		Path = path;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}
	
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getVideoId() {
		return VideoId;
	}
	public void setVideoId(String videoId) {
		this.VideoId = videoId;
	}
	public String getState() {
		return State;
	}
	public void setState(String state) {
		this.State = state;
	}

}
