/*
 * Fetches one match's bet information by posting a JSON action with the match id to the stats
 * controller. A background task parses the details and stats from the reply and reports them to
 * the listener. The loading flag stops load from starting a second task while one runs.
 */
package obraren.loader;

import android.content.Context;

import java.util.HashMap;

import model.MatchDetails;
import model.StatsData;
import settings.AppSettings;
import parser.MatchParser;

import util.BackgroundTask;
import util.HttpClient;

public class MatchDetailsLoader {
	protected MatchDetailsListener listener = null;
	
	HttpClient 		  downloader;
	MatchParser		  parser;
	boolean loading     = false;
	String  matchId;
	
	public MatchDetailsLoader( Context c, AppSettings appSettings ) {		
		downloader = new HttpClient(c);
		downloader.cookie = StatsLoader.buildTimezoneParam();
		
		parser = new MatchParser( appSettings );
	}
	
	public void load( String matchId ){
		// The id is stored before the loading check. A running task that has not yet read matchId
		// posts this newer id. Otherwise the id waits for the next load call, because
		// onPostExecute does not start another task.
		this.matchId = matchId;
		if( loading ) return;
		
		loading = true;	
		new MatchDetailsTask();
	}
	
	public void setListener(MatchDetailsListener listener){
		this.listener = listener;
	}

	private class MatchDetailsTask extends BackgroundTask	{
		MatchDetails details = new MatchDetails();
		StatsData       extras = new StatsData();
		boolean failed = false;
		String error = "";
			
		@Override
		protected void doInBackground() {
			try	{
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("object", "{\"action\":\"getMatchBetInformation\",\"matchid\":\""+ matchId +"\"}");
						
				String html = downloader.post("http://www.stats.example/actions/controller/", headers);
				
				// Both parsers read the same reply. If either one throws, the task reports failure
				// with the exception message, and the listener gets no partial result.
				details = parser.parseMatchDetails(html);
				extras  = parser.parseMatchStats(html);
			}catch(Exception ex){
				ex.printStackTrace(); 
				error = ex.getMessage();
				failed = true;
			}	
		}

		@Override
		public void onPostExecute() {
			try	{
				if( error == null )
					error = "";
					
				// Any exception from the listener, including the one thrown when no listener is
				// set, is caught below, so loading is still reset at the end.
				if( failed )
					listener.onError(error);
				else{
					if(listener != null)
						listener.onDetailsLoaded(details, extras);
				}
			}catch(Exception ex){ex.printStackTrace();}
			
			loading = false;
		}
	}

	public interface MatchDetailsListener{
		void onError(String message);
		void onDetailsLoaded(MatchDetails details, StatsData extras);
	}
	
}
