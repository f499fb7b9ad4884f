/*
 * Support-library fragment base class that redeclares the lifecycle callbacks as abstract. Every
 * concrete subclass must therefore supply its own version of each one.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentAbs extends Fragment{

	@Override
	public abstract void onActivityCreated(Bundle savedInstanceState) ;

	@Override
	public abstract void onAttach(Activity activity);

	@Override
	public abstract void onCreate(Bundle savedInstanceState) ;

	/**
	 * A subclass returns its root view here; a fragment with no UI may return null, as Fragment
	 * allows.
	 */
	@Override
	public abstract View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) ;

	@Override
	public abstract void onDestroy() ;

	@Override
	public abstract void onDestroyView() ;

	@Override
	public abstract void onDetach() ;

	@Override
	public abstract void onPause() ;

	@Override
	public abstract void onResume() ;

	@Override
	public abstract void onSaveInstanceState(Bundle outState) ;

	@Override
	public abstract void onStop() ;

	@Override
	public abstract void onViewCreated(View view, Bundle savedInstanceState) ;

	@Override
	public abstract void onViewStateRestored(Bundle savedInstanceState) ;
}
