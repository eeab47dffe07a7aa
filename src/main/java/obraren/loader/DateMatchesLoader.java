package obraren.loader;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import settings.AppSettings;
import parser.MatchParser;

import util.BackgroundTask;
import util.HttpClient;

public class DateMatchesLoader{
	protected DateMatchesListener listener = null;
	ProgressBar 				 progressBar;
	
	HttpClient 		  downloader;
	public MatchParser		  parser;
	public final Filters filters = new Filters();
	
	boolean loading = false;
	String url = "";
	
	public DateMatchesLoader(Context context, AppSettings appSettings, ProgressBar progressBar) {
		this.progressBar = progressBar;
		
		downloader = new HttpClient(context);
		downloader.cookie = StatsLoader.buildTimezoneParam();
		
		parser = new MatchParser( appSettings );
	}
	
	public void setListener(DateMatchesListener listener){
		this.listener = listener;
	}

	public void startLoading(){
		// A call during a load is ignored. loadForDate has still changed url, so the running task
		// fetches the new url if it has not started downloading yet, or loads it next.
		if( loading ) return;
		loading = true;
		progressBar.setVisibility(View.VISIBLE);

		new DateMatchesTask();
	}
	
	public void loadForDate(String date){
		// An empty date loads the base page. Otherwise date "X" gives baseUrl +
		// "/date/X/competition".
		if( !date.equals("") ){
			url = parser.baseUrl + "/date/"+date+"/competition";
		} else {
			url = parser.baseUrl;
		}

		startLoading();
	}

	private class DateMatchesTask extends BackgroundTask {
		List matches = new ArrayList(0);
		List extras  = new ArrayList(0);
		boolean failed = false;
		String error = "";
		String sentUrl;
		
		@Override
		protected void doInBackground() {
			String html;
			try {
				html = downloader.get(sentUrl = url);
			} catch (Exception e) {e.printStackTrace();error = e.getMessage();failed = true;return;}
			try	{
				matches = parser.parseMatches(html);
				extras  = parser.parseExtras(html);
			} catch(Exception ex) {ex.printStackTrace(); error = ex.getMessage();failed = true;}
		}

		@Override
		public void onPostExecute() {
			// The older url's result is dropped and the newest url is loaded in its place.
			if( !url.equals(sentUrl) ){
				new DateMatchesTask();
				return;
			}
			try	{
				// getMessage() can return null, so onError always receives a non-null string.
				if( error == null ) error = "";
				
				if( failed ) {
					listener.onError(error);
				} else {
					if(listener != null) 
						listener.onMatchesLoaded(matches, extras);
				}
			} catch(Exception ex) {ex.printStackTrace();}

			// These run even if the listener threw, so a later call can start a new load.
			progressBar.setVisibility(View.INVISIBLE);
			loading = false;
		}
	}

	/**
	 * Chooses the page that loadForDate fetches: normal, top or tips predictions.
	 */
	public class Filters {
		public void setNormal() { parser.baseUrl = MatchParser.URL_NORMAL; }
		public void setTop() { parser.baseUrl = MatchParser.URL_TOP; }
		public void setTips() { parser.baseUrl = MatchParser.URL_TIPS; }
	}

	public interface DateMatchesListener {
		void onError(String message);
		void onMatchesLoaded(List matches, List extras);
	}
	
}
