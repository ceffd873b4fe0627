/*
 * Shows a list of songs read from a JSON feed and lets the user play, stop or download each one.
 * onCreate styles the window, loads a banner and an interstitial ad, and starts DownloadTask,
 * whose result goes to processJSON; that fills posts and builds a ULGAdapter, which copies posts
 * into list. Each row's play button follows the shared status string: on "stop" it shows a
 * progress dialog and calls start on the UI thread after a delay, and on "playing" it calls stop
 * after a delay. The download button stores a DownloadManager request in the shared req field, and
 * savesong enqueues it either at once or after the storage permission result.
 */
package com.ralnovan.onlinethingyan;

import adrt.ADRTLogCatReader;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity 
{
    ULGAdapter adapter;
    /**
     * Filled by processJSON and copied once into list by the ULGAdapter constructor, so the rows
     * read list, not this field.
     */
    List<PostItem> posts;
    MediaPlayer mp;
    MediaController mc;
    boolean online = false;
    ListView lv;
    /**
     * The adapter's copy of the songs; every row listener looks up its song here by position when
     * it runs.
     */
    List<PostItem> list; 
    TextView tv1,tv2;
    Typeface typeface;
    /**
     * The most recent progress dialog; a click creates and shows it, and start or stop dismisses
     * whichever dialog is current at that moment, so a click must set it before those methods run.
     */
    ProgressDialog pd;
    /**
     * Either "stop" or "playing"; it decides what a play click does. start sets "playing" only
     * after mp.start() returns, and stop sets it back.
     */
    String status="stop";
    DownloadManager dm; 
    /**
     * Set by Mp3DownloadListener and read later by savesong, which may run in the permission
     * callback; it therefore holds the request of the last download click.
     */
    DownloadManager.Request req; 
    /**
     * Ties the storage permission request in Mp3DownloadListener to its result in
     * onRequestPermissionsResult.
     */
    final int storageRequestCode = 123;
    String savePath = Environment.getExternalStorageDirectory().getPath() + "သင်္ကြန်သီချင်း/";

    private AdView ULGadView;
    private InterstitialAd ULGmInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
       ADRTLogCatReader.onContext(this, "com.aide.ui");
       super.onCreate(savedInstanceState);
       setContentView(R.layout.main);



     getActionBar().setBackgroundDrawable(getDrawable(R.drawable.abimg));
     getActionBar().setTitle(Html.fromHtml("<font color='#FFFF00'> သင်္ကြန်သီချင်း </font>"));
     // setStatusBarColor takes effect only when the window draws system bar backgrounds and is not
     // translucent, so the two flag changes come before it.
     Window window = this.getWindow();
     window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
     // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
     window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
     // finally change the color
     window.setStatusBarColor(Color.parseColor("#212121"));


     
      // Loaded once here and applied to every row title in getView.
      typeface = Typeface.createFromAsset(getAssets(), "font/pyidaungsu.ttf");

     
     MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

       ULGadView = findViewById(R.id.adView);
       AdRequest adRequest = new AdRequest.Builder().build();
       ULGadView.loadAd(adRequest);

       // The interstitial is loaded once at launch; AdLoadedListener shows it as soon as it has
       // loaded.
       ULGmInterstitialAd = new InterstitialAd(this);
	   ULGmInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		AdRequest request = new AdRequest.Builder().build();
		ULGmInterstitialAd.loadAd(request);

		ULGmInterstitialAd.setAdListener(new AdLoadedListener());


	    
	    // Released and replaced in start(), so this instance only keeps mp non-null for stop() calls
	    // made before any song plays.
	    mp=new MediaPlayer();
     	lv=findViewById(R.id.lv);
     	
     	
     
     
     
     
     // The feed is fetched off the UI thread; until onPostExecute calls processJSON, the list view
     // has no adapter and shows no rows.
     DownloadTask task=new DownloadTask();
     task.execute("https://songfeed.example/feeds/posts/default?alt=json");
     
     }
     
     /**
      * doInBackground runs on a worker thread and onPostExecute on the UI thread, so processJSON
      * may touch views and show toasts.
      */
     private class DownloadTask extends AsyncTask<String,String,String>{
     
      @Override
      protected String doInBackground(String[]urls){
      
       return JSONDownloader.download(urls[0]);
      }
      
      @Override
      public void onPostExecute(String result){
       processJSON(result);
      }
     }
     
     class AdLoadedListener extends AdListener {
        @Override
        public void onAdLoaded() {
            ULGmInterstitialAd.show();
        }
    }
   
   /**
    * Only entries whose title is exactly "thingyan" are read. Their content "$t" holds
    * HTML-escaped JSON with a "song" array, so it is unescaped with Html.fromHtml before a second
    * parse. A JSONException stops parsing but keeps the items already added and is shown in a
    * toast, and the adapter is still set, possibly with an empty list.
    */
   private void processJSON(String data){
    posts=new ArrayList<PostItem>();
    try{

    JSONObject jsonObject=new JSONObject(data);
    JSONObject feedObject=jsonObject.getJSONObject("feed");
    JSONArray entryArray=feedObject.getJSONArray("entry");
    
    
    
    for(int i=0;i<entryArray.length();i++){
    
    JSONObject entryObject =entryArray.getJSONObject(i);
    JSONObject titleObject =entryObject.getJSONObject("title");
    String title=titleObject.getString("$t");
    
    // Entries with any other title are skipped, so a feed without a "thingyan" entry gives an
    // empty list.
    if(title.equals("thingyan")){
    	JSONObject contentObject =entryObject.getJSONObject("content");
		String escapedContent = contentObject.getString("$t");
		// Html.fromHtml turns the entities back into characters; for example
		// {&quot;song&quot;:[{&quot;songname&quot;:&quot;A&quot;,&quot;link&quot;:&quot;u&quot;}]}
		// becomes {"song":[{"songname":"A","link":"u"}]}, which yields one PostItem with name A
		// and link u.
		String content= Html.fromHtml(escapedContent).toString();
		JSONObject songListObject = new JSONObject(content);
		JSONArray songarray = songListObject.getJSONArray("song");
        // Each song object needs both "songname" and "link"; a missing key throws JSONException,
        // which ends the whole parse with the songs added so far.
        for(int j=0;j<songarray.length();j++){
        	PostItem post=new PostItem();
			post.songname=songarray.getJSONObject(j).getString("songname");
			post.link = songarray.getJSONObject(j).getString("link");
			posts.add(post);
        
        }
        }
    
    }
    }catch(JSONException e){
     Toast.makeText(MainActivity.this,e.toString(), Toast.LENGTH_LONG).show();
    }
    
    
    
    
    // Built after the try block, so the list view gets an adapter even when parsing failed.
    adapter =new ULGAdapter();
    
    
    lv.setAdapter(adapter); 
    
    
   }
	
     
             /**
              * MediaPlayer.create prepares the stream synchronously and returns null when it
              * cannot; mp.start() then throws, and the catch dismisses the dialog and shows the
              * error while status stays "stop". Runs on the UI thread because it touches pd and
              * shows toasts.
              */
             private void start( String link,String title)
           {
            // The previous player, null when its create failed, is released before it is replaced.
            if(mp!=null) mp.release();
            mp=MediaPlayer.create(this, Uri.parse(link));
            try{
            mp.start();
            pd.dismiss();
            
            status="playing";

    Toast.makeText(MainActivity.this,"Playing "+title, Toast.LENGTH_LONG).show();
            }
            catch(Exception e)
            {
             pd.dismiss();
             Toast.makeText(getApplicationContext(),e.toString(), Toast.LENGTH_LONG).show(); 
            }
           }

  /**
   * Called from StopRunnable 2 s after a click; the player is stopped but not released, and the
   * next start releases it.
   */
  public void stop(String title)
           {
            mp.stop();
            
            pd.dismiss();
            
            status="stop";
           }

       /**
        * Opens ULGSongPlayActivity with a Bundle under the extra "data"; the bundle uses the link
        * as its key and the empty title as its value.
        */
       private void playLink(String link)
       {
    	   String title="";
        
      Intent intent = new Intent(this,ULGSongPlayActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString(link,title);
      intent.putExtra("data",bundle);
      startActivity(intent);
       }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
     // onOptionsItemSelected matches items by these same title strings, so renaming one means
     // renaming the other.
     menu.add("Song Request");
     menu.add("About");
     return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
       
     if(item.getTitle() =="Song Request")
     {
      try
      {
       String url="fb://profile/100000000000000";
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
      }catch(Exception e)
      {
       Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/100000000000000"));
       startActivity(intent);
      }
      
      
     }
     else if(item.getTitle() =="About")
     {
      AlertDialog dialog = new AlertDialog.Builder(this).create();
      dialog.setTitle("About");
      dialog.setMessage("This App is developed by \n\n Sample Dev");
      dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DismissListener());
      dialog.show();
     }
     return super.onOptionsItemSelected(item);
    }

    /**
     * Closes the About dialog when its OK button is pressed.
     */
    class DismissListener implements DialogInterface.OnClickListener
    {
       public void onClick(DialogInterface dialog,int which)
       {
          	dialog.dismiss();
        }  
     }
     


    
     // handle the result of the storage permission request
@Override 
public void onRequestPermissionsResult(int requestCode,String 
        permissions[], int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode==storageRequestCode){
        // Both permissions are requested together, so grantResults has two entries in request
        // order, and both must be granted before the stored request is enqueued.
        if (grantResults.length==2
                && grantResults[0]==PackageManager.PERMISSION_GRANTED
                && grantResults[1]==PackageManager.PERMISSION_GRANTED){
            savesong();
        }else if (!ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.READ_EXTERNAL_STORAGE)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            Toast.makeText(this, "Allow Stroge Permissin in Phone Setting", Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(this, "Storage Permission is need", Toast.LENGTH_LONG).show();
        }
    }
}
/**
 * Enqueues whatever req currently holds; any exception from the service or from enqueue becomes a
 * toast.
 */
public void savesong() {
	try {
		dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
		dm.enqueue(req);
		Toast.makeText(MainActivity.this, "Download Started", Toast.LENGTH_SHORT).show();

	} catch (Exception e) {
		Toast.makeText(MainActivity.this, "Download Failed: " + e.toString(), Toast.LENGTH_SHORT).show();
	}
}

/**
 * Canonicalizes both paths and accepts only a target strictly inside the folder; for example, with
 * folder /sdcard/X, the name "a.mp3" gives /sdcard/X/a.mp3, while "../b.mp3" resolves to
 * /sdcard/b.mp3 and throws IOException.
 */
private Uri songDestination(String folder, String fileName) throws IOException {
	File base = new File(folder).getCanonicalFile();
	File target = new File(base, fileName).getCanonicalFile();
	if (!target.getPath().startsWith(base.getPath() + File.separator)) {
		throw new IOException("Invalid file name: " + fileName);
	}
	return Uri.fromFile(target);
}

     /**
      * Binds list to rows; each row shows a song title, a play button and a download button.
      */
     public class ULGAdapter extends BaseAdapter
     {
      // The timer of the latest delayed task; the task cancels it when it runs, ending its thread.
      Timer timer;
      public ULGAdapter()
      {
     	// A fresh copy of posts, so later changes to posts do not reach the rows.
     	list = new ArrayList<PostItem>();
     	list.addAll(posts);
      }

       @Override
       public int getCount()
       {
     	 return list.size();
       }

      @Override
      public Object getItem(int position) 
      {
        return list.get(position);
      }

       @Override
       public long getItemId(int position)
       {
         return 0;
       }

     @Override
     public View getView(int position,View convertView,ViewGroup parent)
     {
      // A recycled row still carries an old title and old listeners; the text and both listeners
      // are set again on every call, so no stale position stays bound.
      View v = convertView;
      if(convertView==null)
      {
    	  v = getLayoutInflater().inflate(R.layout.listitem,null);
       }
      TextView tv1=v.findViewById(R.id.tv1 );
      
   	
   	  tv1.setTypeface(typeface);
      
	  tv1.setText(list.get(position).songname);
    
 	   final String title= list.get(position).songname;
	   
        ImageButton btnplay=v.findViewById(R.id.btnPlay);
   	    // A new listener for each bind captures this row's position and title.
   	    btnplay.setOnClickListener(new PlayButtonListener(title,position));
     
   	   
        ImageButton btndownload=v.findViewById(R.id.btnDownload);
   	   
   	    btndownload.setOnClickListener(new Mp3DownloadListener(title,position));
     
      return v;
     }
       /**
        * Handles the play button; the actual start or stop runs later, on a Timer thread that
        * hands the work back to the UI thread.
        */
       class PlayButtonListener implements View.OnClickListener
	   {
    	  private final String title;
    	  private final int position;
    	  PlayButtonListener(String title,int position)
		  {
    		  this.title=title;
    		  this.position=position;
		  }
    	  /**
    	   * Looks up the link by position when it runs, then calls start on the UI thread.
    	   */
    	  class StartRunnable implements Runnable
    	  {
    		  private final int position;
    		  private final String title;
    		  
			  public void run() {

				  String link = list.get(position).link;
	     	
	     	
				  start(link,title);
			  }
			  StartRunnable(int position, String title)
    		  {
				  this.position=position; 
				  this.title=title;
    		  }
    	  }
       /**
        * Runs on the Timer's own thread, so it posts StartRunnable to the UI thread, where the
        * player, the dialog and the toasts must be used.
        */
       class StartTask extends TimerTask
    	 {
    	 private final int position;
    	 private final String title;
    	 public void run()
    	 {
    	 timer.cancel();
    	 runOnUiThread(new StartRunnable(position, title));
    	 }
    	 StartTask(int position,String title)
    	 {
    	 
    	 this.position=position;
    	 this.title=title;
    	 }
    	 
    	 }
    	  /**
    	   * Calls stop on the UI thread with the captured title.
    	   */
    	  class StopRunnable implements Runnable
    	  {
    		  private final String title;
    		  public void run() {

	     	
	    		  stop(title);
	    		  
			  }
			  StopRunnable ( String title)
    		  {  
				  this.title=title;
    		  }
    	  }
    	  
             /**
              * Same hand-off as StartTask, but for stopping.
              */
             class StopTask extends TimerTask
             {
               private final String title;
               public void run()
           {
              timer.cancel();
              runOnUiThread(new StopRunnable(title));
           }
               StopTask(String title)
               {
              
              this.title=title;
               }
              
               }

		@Override
    	 public void onClick(View v)
    	 {
			
    		 // Replaces the shared dialog, so start or stop dismisses this one when it runs.
    		 pd=new ProgressDialog(MainActivity.this);
    	    	
    		 
    		 
    		 // A non-daemon Timer for this click; its task cancels the timer field when it runs.
    		 timer = new Timer(false);
    		 if(status=="playing")
    		 {
    			 pd.setMessage("Thanks for listening Myanmar Thingyan Song");
    			 pd.setCancelable(false);
    			 pd.show();
    			 
    			 // The stop runs 2000 ms later, while the non-cancelable dialog covers the screen;
    			 // the toast below appears at once, before the player has actually stopped.
    			 timer.schedule(new StopTask(title),2000);
    			
    			 Toast.makeText(MainActivity.this, "Song is stopped", Toast.LENGTH_LONG).show();
    			 
    			
    			
  		}
     	
  		 else if(status=="stop")
  		 {
  			 pd.setMessage("Loding...."+title);
     	
  			 pd.setCancelable(false);
     	    pd.show();
  			 // Playback starts 1000 ms later; the dialog stays up until start dismisses it.
  			 timer.schedule(new StartTask(position,title), 1000);
  			
  		 }
    	  	
    	   }
     }

      /**
       * Handles the download button: it builds the request for this row and either enqueues it at
       * once or waits for the permission result.
       */
      class Mp3DownloadListener implements View.OnClickListener
	  {
      
      					
    	   private final String title;
    	   private final int position;
    	  Mp3DownloadListener(String title,int position)
		  {
    		  this.title=title;
              this.position=position;
		  }
    		  
			  public void onClick(View v)
			  {
				  // mkdir creates only this last folder level and its result is not checked; a
				  // failure surfaces later through the download.
				  String folder = Environment.getExternalStorageDirectory()+File.separator+"သင်္ကြန်သီချင်း"+File.separator;
				  if(!new File(folder).exists()){
					  new File(folder).mkdir();
				  }
				  Uri destination;
				  try {
					  // The title comes from the feed; a name that resolves outside the folder
					  // makes songDestination throw, and the click ends with a toast and no
					  // download.
					  destination = songDestination(folder, title+".mp3");
				  } catch (IOException e) {
					  Toast.makeText(MainActivity.this, "Download Failed: " + e.toString(), Toast.LENGTH_SHORT).show();
					  return;
				  }
				  Uri uri = Uri.parse(list.get(position).link);
				  // Kept in the field rather than a local so that savesong can reach it from
				  // onRequestPermissionsResult.
				  req = new DownloadManager.Request(uri);
				  req.setDestinationUri(destination);
                  // The system notification shows while downloading and stays after completion.
                  req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				  if((ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
						  && (ContextCompat.checkSelfPermission(MainActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)){
					  savesong();
				  }else{
					  // request permission
					  ActivityCompat.requestPermissions(
							  MainActivity.this,
							  new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
							  storageRequestCode);
				  }
   	   
			  }
    	 
      }
      
       
      
      
      /**
       * Looks up the link by position and opens it through playLink on the UI thread.
       */
      class PlayLinkRunnable implements Runnable
      {
                   private final int position;
                   public void run() {

                                   String link = list.get(position).link;
              
              
                                   playLink(link);
                  }
                   PlayLinkRunnable(int position)
                   {
                                  
                                   this.position=position;
                   }
                   
      }
        /**
         * Posts PlayLinkRunnable to the UI thread after cancelling the shared timer.
         */
        class DelayedPlayTask extends TimerTask
        {
           private final int position;
          
           
           public void run()
           {
           timer.cancel();
           runOnUiThread(new PlayLinkRunnable(position));
           }
           DelayedPlayTask(int position)
           {
              
              this.position=position;
              
           }
          
        }
   
      /**
       * Enqueues at once without a permission check and uses a local request, so the shared req is
       * left unchanged; the file is named after songname with ".mp4".
       */
      class Mp4DownloadListener implements View.OnClickListener
	  {
    	  private final int position;
    	  Mp4DownloadListener(int position)
		  {
    		  
    		  this.position=position;
		  }
    		  
			  public void onClick(View v)
			  {
				  try {
					  String folder = Environment.getExternalStorageDirectory()+File.separator+"သင်္ကြန်သီချင်း"+File.separator;
					  if(!new File(folder).exists()){
						  new File(folder).mkdir();
					  }
			          Uri destination = songDestination(folder, list.get(position).songname+".mp4");
					  Uri uri = Uri.parse(list.get(position).link);
					  DownloadManager.Request req = new DownloadManager.Request(uri);
					  req.setDestinationUri(destination);
                      req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
					  DownloadManager dm =(DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
			          dm.enqueue(req);
			          Toast.makeText(MainActivity.this, "Download Started", Toast.LENGTH_SHORT).show();
					  } catch (Exception e) {
					  Toast.makeText(MainActivity.this, "Download Failed: " + e.toString(), Toast.LENGTH_SHORT).show();
			      }
			  }
    	 
      } 

      /**
       * Plays or stops immediately on the UI thread, with no Timer delay; only the start path
       * shows the dialog.
       */
      class DirectPlayListener implements View.OnClickListener
	  {
    	  private final int position;
    	  DirectPlayListener(int position)
		  {
    		  this.position=position;
		  }
			  public void onClick(View v)
			  {
				  String title= list.get(position).songname;
				  String link = list.get(position).link;
				  pd=new ProgressDialog(MainActivity.this);
				  pd.setMessage("Loding...."+title);
				  try {
					  if(status=="playing")
					  {
						  mp.stop();
						  status="stop";
						  Toast.makeText(MainActivity.this, "Song Stop", Toast.LENGTH_LONG).show();
					  }
					  else if(status=="stop")
					  {
						  pd.show();
						  start(link,title);
					  }
				  } catch (Exception e) {
					  Toast.makeText(MainActivity.this, e.toString(), Toast.LENGTH_LONG).show();
				  }
			  }
      }

      /**
       * Stops at once when playing; otherwise it opens the song through DelayedPlayTask after 2000
       * ms, instead of calling start.
       */
      class PlayToggleListener implements View.OnClickListener
	  {
    	 
    	  private final int position;
    	  PlayToggleListener(int position)
		  {
    		  this.position=position;
		  }
			  public void onClick(View v)
			  {

		    	   
				  if(status=="playing")
				  {
				  mp.stop();
				  status="stop";
		     	
		    									
				  Toast.makeText(MainActivity.this, "Song Stop", Toast.LENGTH_LONG).show();
	  		
				  }
				  else if(status=="stop")
				  {
			     	  
    
					  String title= list.get(position).songname;
    
    
    
					  pd=new ProgressDialog(MainActivity.this);
					  pd.setMessage("Loding...."+title);
					  pd.setCancelable(false);
					  pd.show();
    
    
					  timer = new Timer(false);
					  timer.schedule(new DelayedPlayTask(position), 2000);
					  }
			  }
    	 
      }
      
      /**
       * Same steps as Mp4DownloadListener: a local request, no permission check, and a ".mp4" name
       * built from songname.
       */
      class Mp4DownloadAltListener implements View.OnClickListener
	  {
    	  private final int position;
    	  Mp4DownloadAltListener(int position)
		  {
    		  
    		  this.position=position;
		  }
    		  
			  public void onClick(View v)
			  {
				  try {
					  String folder = Environment.getExternalStorageDirectory()+File.separator+"သင်္ကြန်သီချင်း"+File.separator;
					  if(!new File(folder).exists()){
						  new File(folder).mkdir();
					  }
			          Uri destination = songDestination(folder, list.get(position).songname+".mp4");
					  Uri uri = Uri.parse(list.get(position).link);
					  DownloadManager.Request req = new DownloadManager.Request(uri);
					  req.setDestinationUri(destination);
                      req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
					  DownloadManager dm =(DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
			          dm.enqueue(req);
			          Toast.makeText(MainActivity.this, "Download Started", Toast.LENGTH_SHORT).show();
					  } catch (Exception e) {
					  Toast.makeText(MainActivity.this, "Download Failed: " + e.toString(), Toast.LENGTH_SHORT).show();
			      }
    	   
			  }
    	 
      }

     }

}
