/*
 * Posts to a caller-given url with no headers, parses the reply into StatsData on a background
 * task, and reports it to the listener. It uses the same one-task loading flag as the other
 * loaders. It also builds the timezone cookie that each loader here sets on its HttpClient.
 */
package obraren.loader;

import android.content.Context;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import model.StatsData;
import parser.StatsParser;

import util.BackgroundTask;
import util.HttpClient;

public class StatsLoader{
	protected StatsListener listener = null;
	
	HttpClient 		downloader;
	StatsParser	 	parser;
	
	boolean loading = false;
	String requestUrl;
	
	// Builds the timezone cookie from the device's current UTC offset in whole hours
	public static String buildTimezoneParam(){
		String url = "statareacustomtimezone=GMT+";
		
		Calendar calendar = Calendar.getInstance( Locale.getDefault() );
		int offset  = calendar.get(Calendar.ZONE_OFFSET);
	    int dstoffset = calendar.get(Calendar.DST_OFFSET);
	    
	    // Both offsets are in milliseconds. Their sum divided by 3,600,000 gives whole hours,
	    // truncated toward zero. For example, 19,800,000 ms (5 h 30 min) gives 5.
	    int offsetHours = (offset + dstoffset) / (60 * 60 * 1000);
		
		// %2B is a URL-encoded plus sign and is added only for positive hours. So +2 gives
		// "GMT+%2B2", -3 gives "GMT+-3" (the minus comes from the number), and 0 gives "GMT+0".
		if( offsetHours > 0 )
			url += "%2B";
		
		url += offsetHours;
		
		return url;
	}
	
	public StatsLoader(Context c){
		
		downloader = new HttpClient(c);
		downloader.cookie = buildTimezoneParam();
		
		parser = new StatsParser();
	}
	
	public void setListener(StatsListener l){
		listener = l;
	}

	public void load( String requestUrl ){ 
		this.requestUrl = requestUrl;	
		if( loading ) return;
	
		loading = true;
		new StatsTask();
	}

	private class StatsTask extends BackgroundTask{
		StatsData stats = new StatsData();
		boolean failed = false;
		String error = "";
		
		@Override
		protected void doInBackground() {
			try {	
				HashMap<String, String> headers = new HashMap<String, String>();
				String html;
				try {
					html = downloader.post(requestUrl, headers);
				} catch(Exception ex) {
					// If the first post throws, it is retried once with spaces encoded as %20. An
					// exception from the retry reaches the outer catch and marks the task failed.
					html = downloader.post(requestUrl.replace(" ", "%20"), headers);
				}
				stats = parser.parse( html );
			}catch(Exception ex){ ex.printStackTrace(); error = ex.getMessage(); failed = true; }	
		}

		@Override
		public void onPostExecute(){
			try	{
				if( error == null ) error = "";
			
				if( failed ) listener.onError(error);
				else {
					if(listener != null) listener.onStatsLoaded( stats );
				}
			}catch(Exception ex){ ex.printStackTrace(); }
		
			loading = false;
		}
	}

	public interface StatsListener{
		void onError(String message);
		void onStatsLoaded(StatsData statsData);
	}
	
}
