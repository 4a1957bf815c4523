/*
 * Downloads a file from a URL on a background thread, saves it as gtads.plist under the app's
 * files directory, and then reports the result to GTAds on the UI thread. downloadFile starts a
 * DownloadFileAsync task. Its doInBackground copies the stream in 1 KB chunks and logs progress
 * through onProgressUpdate. It ends by posting either GTAds.plistDownloaded or
 * GTAds.plistDownloadFailed. GTAds.activity must be set before downloadFile is called, because
 * both the output path and the callbacks use it.
 */
package com.renratia.ads;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Download {
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	
	public void downloadFile(String str) 
	{
		new DownloadFileAsync().execute ( str );
	}
	
	class DownloadFileAsync extends AsyncTask<String, String, String>
	{
		
		@Override
		protected void onPreExecute () 
		{
			super.onPreExecute();
		}

		@Override
		protected String doInBackground (String... aurl) 
		{
			try
			{


				URL url = new URL ( aurl[0] );
				URLConnection conexion = url.openConnection ();
				conexion.connect ();
				
				// The length comes from this first connection, while the bytes are read through a
				// second stream opened by openStream.
				int lenghtOfFile = conexion.getContentLength ();
				
				Log.d ( "GTADS", "Lenght of file: " + lenghtOfFile );

				InputStream input = new BufferedInputStream ( url.openStream() );
				// GTAds.plistDownloaded reads back this exact path string, so the two must stay
				// identical.
				OutputStream output = new FileOutputStream ( GTAds.activity.getFilesDir ().getAbsolutePath () + "gtads.plist" );

				try
				{
					byte data[] = new byte[1024];

					long total = 0;
					int count;
					while ( ( count = input.read ( data ) ) != -1 ) 
					{
						total += count;
						// publishing the progress....
						publishProgress ("" + (int) ( ( total * 100 ) / lenghtOfFile) );
						output.write ( data, 0, count  );
					}

					output.flush ();
				}
				finally
				{
					output.close ();
					input.close ();
				}

				GTAds.activity.runOnUiThread ( new Runnable () {					
					@Override
					public void run () 
					{
						Log.e ( "GTADS", "download finished");
						GTAds.plistDownloaded();
					}
				} );

			}
			catch ( final Exception e )
			{
				GTAds.activity.runOnUiThread ( new Runnable () {					
					@Override
					public void run () 
					{
						Log.e ( "GTADS", "download failed" + e.getMessage () );
						GTAds.plistDownloadFailed();
					}
				});
				
			}
			
			return null;
		}
		
		@Override
		protected void onProgressUpdate ( String... progress ) 
		 {
			Log.d ( "GTADS", progress [0] );
			
		}
		
		@Override
		protected void onPostExecute ( String unused ) 
		{
		}
		
	}
}
