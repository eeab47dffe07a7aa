package obraren.loader;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import settings.AppSettings;
import parser.MatchParser;

import util.BackgroundTask;
import util.HttpClient;

/**
 * Runs at most one request at a time. Calls made during a load only update the parameters, and a
 * pair that changed after the request was sent is loaded when that request ends.
 */
public class CompetitionMatchesLoader{
	protected CompetitionMatchesListener listener = null;
	
	HttpClient 		  downloader;
	MatchParser		  parser;
	
	boolean loading = false;
	String competitionId, date;
	
	public CompetitionMatchesLoader( Context c, AppSettings appSettings ){
		downloader = new HttpClient(c);
		downloader.cookie = StatsLoader.buildTimezoneParam();
		
		parser = new MatchParser( appSettings );
	}
	
	public void setListener(CompetitionMatchesListener listener){
		this.listener = listener;
	}

	public void load( String competitionId, String date ){
		this.competitionId = competitionId;
		// Both values are stored before the loading check. A running task that has not posted yet
		// will send the newest pair; one that has loads the newest pair next.
		this.date = date;
		
		if( loading ) return;
		
		loading = true;
		new CompetitionMatchesTask();
	}
	
	private class CompetitionMatchesTask extends BackgroundTask{
		List matches = new ArrayList();
		boolean failed = false;
		String error = "";
		String sentId, sentDate;
			
		@Override
		protected void doInBackground() {
			sentId = competitionId;
			sentDate = date;
			try	{
				HashMap<String, String> headers = new HashMap<String, String>();
				// The action, competitionId and date travel as a JSON string under the "object"
				// header entry.
				headers.put("object", "{\"action\":\"getCompetitionMatches\",\"competitionid\":\"" + sentId + "\",\"date\":\""+ sentDate +"\"}");
				
				String html = downloader.post("http://www.stats.example/actions/controller/", headers);
				
				// The whole response is written to the log on every load.
				Log.i("DEBUG", "HtmlPageLC=" + html);
				matches = parser.parseCompetitionMatches(html);
			}catch(Exception ex){ ex.printStackTrace(); error = ex.getMessage(); failed = true; }	
		}

		@Override
		public void onPostExecute(){
			// The older pair's result is dropped and the newest pair is loaded in its place.
			if( !competitionId.equals(sentId) || !date.equals(sentDate) ){
				new CompetitionMatchesTask();
				return;
			}
			try{
				// getMessage() can return null, so onError always receives a non-null string.
				if( error == null ) error = "";
				
				if( failed ) listener.onError(error);
				else if(listener != null) listener.onMatchesLoaded(matches);
			}catch(Exception ex){ ex.printStackTrace(); }
		
			// Reset even when the listener throws, so later load calls are not ignored forever.
			loading = false;
		}
	}

	public interface CompetitionMatchesListener{
		void onError(String message);
		void onMatchesLoaded(List matches);
	}
	
}
