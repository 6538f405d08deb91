/*
 * Launch screen that copies a game ROM to external storage on first run, floats an ad banner in a
 * system window, and then either shows a points screen or starts the game. onCreate reads two
 * stored flags: "times" marks a finished copy and "jump" marks an unlocked game. It then starts
 * ContThread, which copies the ROM if needed and waits for the online config before posting
 * message 3 to mainHandler. The handler asks qidongcontrol: if true it builds the mainac screen
 * with the point display and buttons, otherwise it starts ReActivity. Offer-wall points reaching
 * 50 store "jump", after which each launch goes straight to ReActivity.
 */
package com.welrario.ad46omheym;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.airpush.android.Airpush;
import com.androidemu.snes.FileUtils;
import com.exchange.View.ExchangeViewManager;
import com.feedback.UMFeedbackService;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.mobclick.android.MobclickAgent;

import java.io.IOException;

import net.youmi.android.appoffers.AppOffersManager;

public class MainA extends Activity implements AdListener {
	WindowManager wm;
	String displayText;
	TextView pointsTextView;
	int pointTotal;
	boolean romCopied;
	AdView adView;
	WindowManager.LayoutParams wmParams;
	boolean update_text = false;
	boolean next = false;
	String tag = null;
	String channel = null;
	String appKey = null;
	boolean removeadv = false;
	Intent intenta = null;
	String goldname = "积分";
	String PREFS_NAME = "lisence";
	private Thread contThread = null;
	Handler mainHandler = null;
	SharedPreferences settings = null;
	boolean adScreenShown = false;
	boolean bannerRemoved = false;
	
	/**
	 * Same directory ("roms/sfc") and file name that ContThread passes to FileUtils.CopyDatabase;
	 * passed as the data of every VIEW intent this class sends.
	 */
	Uri uri = Uri.parse("file:///sdcard/roms/sfc/46omhe.sfc");
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload);
		
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Set only by ContThread after a copy that threw no IOException, so a failed copy is tried
		// again on the next launch.
		romCopied = settings.getBoolean("times", false);
		// Written as true only by getUpdatePoints, once the total reaches 50; nothing here ever
		// writes it back to false.
		removeadv = settings.getBoolean("jump", false);
		
		MobclickAgent.updateOnlineConfig(this);
		
		AppOffersManager.init(this, "YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET", false);
		
	    // Must run before the handler calls qidongcontrol, which compares channel against fixed
	    // channel names.
	    readMetaData();	    
		
	    // Banner shown in a floating system window on top of the activity
	    adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");		
		wm = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		wmParams = new WindowManager.LayoutParams();      
        wmParams.type =  WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        wmParams.format = PixelFormat.RGBA_8888; 
        // Touches outside the banner pass through to the window below, and the banner never takes
        // key focus from the activity.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        wmParams.width  = WindowManager.LayoutParams.WRAP_CONTENT;
        // With CENTER_HORIZONTAL | TOP gravity, x = -40 shifts the banner 40 pixels left of center
        // and y = 0 keeps it flush with the top.
        wmParams.x = -40;
        wmParams.y = 0;      
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
       
        // Added through the application's window manager, so it stays on screen until
        // onDismissScreen or onDestroy removes it.
        wm.addView(adView, wmParams);
        
        AdRequest adReq = new AdRequest();
        adView.loadAd(adReq);
        adView.setAdListener(MainA.this);        		
		
	// Uses the flag read at startup, so Airpush starts only on launches after the one that copied
	// the ROM.
	if(romCopied){
			new Airpush(getApplicationContext(), "YOUR_AIRPUSH_APP_ID", "YOUR_AIRPUSH_API_KEY",false,true,true);
		}
        // finish returns at once, so the thread below still retries a failed copy.
        if(removeadv){
			intenta = new Intent(Intent.ACTION_VIEW, uri,this,
					ReActivity.class);
			startActivity(intenta);
			finish();
		}
        
		  // Created on the main thread, so handleMessage runs there and may swap layouts even
		  // though the message comes from ContThread.
		  mainHandler= new Handler() {public void handleMessage(Message msg) {
		            switch (msg.what) {
		            case 3:  
		            	
		            	// An unlocked launch has already started the game and finished.
		            	if(isFinishing()) break;
		            	// Also read by onRestart, which finishes this screen when it is
		            	// false.
		            	adScreenShown = qidongcontrol();
		            	if(adScreenShown){
		            		
		            	contThread.interrupt();		            	
		            	setContentView(R.layout.mainac);  
		            	
		            
		        		pointsTextView = (TextView) findViewById(R.id.PointsTextView);		        		
		    	        // pointsTextView must be found first, since getUpdatePoints ends by
		    	        // setting its text.
		    	        getUpdatePoints();
                   		Button moreb = (Button)findViewById(R.id.moreb);
                   		Button adviceb = (Button)findViewById(R.id.advice);           		
                   		
                		ViewGroup rootLayout = (ViewGroup) findViewById(
                				R.id.rootId);                		
                		ExchangeViewManager exchangeViewManager = new ExchangeViewManager();
                		exchangeViewManager.addView(MainA.this, rootLayout, 0);
                		            		
            		adviceb.setOnClickListener(new Button.OnClickListener()
                    {public void onClick(View v)
                        {
                    	UMFeedbackService.openUmengFeedbackSDK(MainA.this);
                        }});
            		
            		moreb.setOnClickListener(new Button.OnClickListener()
                    {public void onClick(View v)
                        {
                    		getUpdatePoints();
                        }});
            		
            		
                    Button nextb = (Button)findViewById(R.id.nextb);                                       
                    nextb.setOnClickListener(new Button.OnClickListener()
                    {public void onClick(View v)
                        {getUpdatePoints();                        	
                        	// getUpdatePoints has just refreshed removeadv from the current
                        	// balance, so a total that reached 50 starts the game at once.
                        	if(removeadv){
                        		intenta = new Intent(Intent.ACTION_VIEW, uri, MainA.this,
            							ReActivity.class);
                        		startActivity(intenta);
                        	finish();
                        	}else{                        		
                        		showUnlockDialog();
                        	}
                        }});
                    Button removeb = (Button)findViewById(R.id.radvb);                    
                    removeb.setOnClickListener(new Button.OnClickListener()
                    {public void onClick(View v)
                        {
                    		AppOffersManager.showAppOffers(MainA.this);
                        }});                   

		     	}else{ 
		     	// This screen is not finished here; when the user returns from the game, onRestart
		     	// sees adScreenShown false and finishes it.
		     	Intent intenta = new Intent(Intent.ACTION_VIEW, uri, MainA.this,
						ReActivity.class);
				    startActivity(intenta);				   
		     		} 
		            }            
		        }
		        
		    };  
		// The thread always sends exactly one message 3 to mainHandler, so it starts once the
		// handler exists.
		contThread = new ContThread();
		contThread.start(); 
	}
	
	// Decides from the online config whether the ad screen is shown for this channel
	private boolean qidongcontrol(){	
		String switcherone = MobclickAgent.getConfigParams(MainA.this, "allad");
	    String switchertwo = MobclickAgent.getConfigParams(MainA.this, "ymadone");
	    String switcherth = MobclickAgent.getConfigParams(MainA.this, "ymadtwo");   
	    
	    // Example: allad "on", channel "yadonem" and ymadone "off" gives false; the same values
	    // with channel "yadtwom" give true, because only ymadtwo is checked for that channel.
	    if(switcherone.equals("off")){
		      return false;
	    }else{
	    	  if(channel.equals("yadonem") && switchertwo.equals("off")){
		    	return false;   
			    }else if(channel.equals("yadtwom") && switcherth.equals("off")){
			    	return false;
			    }else{
			    	return true;
			    }
	    }
	}
	
	private void readMetaData(){
		 try {
	            ApplicationInfo ai = getPackageManager().getApplicationInfo(getComponentName().getPackageName(),
	                    PackageManager.GET_META_DATA);
	            // Meta-data entries from the manifest's application element; channel and appKey
	            // stay null if the package lookup fails.
	            Bundle bundle = ai.metaData;
	            channel = (String) bundle.get("UMENG_CHANNEL");
	            appKey = (String) bundle.get("UMENG_APPKEY");
	        } catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
	        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();	
		// True once onDismissScreen has removed the banner, so it is not removed twice.
		if(bannerRemoved==false){
		wm.removeView(adView);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	    MobclickAgent.onPause(this);	
	}

	@Override
	protected void onResume() {	    
		super.onResume();
		MobclickAgent.onResume(this);		
	}

	// Reaching 50 points unlocks the game permanently
	public void getUpdatePoints() {
		update_text = true;
		// Example: a balance of 49 shows "积分: 49" and sets removeadv false; a balance of 50 sets
		// it true and commits "jump". A later lower balance resets only the field, not the stored
		// flag.
		pointTotal = AppOffersManager.getPoints(this);
		displayText = goldname+": " + pointTotal;  
		if(pointTotal>=50){
			removeadv = true;
            SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("jump", true);
            editor.commit();
            
		}else{
			removeadv = false;
		}
		pointsTextView.setText(displayText);		
	}
	
	protected void showUnlockDialog(){
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
	      builder.setMessage("您需要50免费积分激活程序，激活后，该界面和游戏中的广告将不会再次出现！");
	      builder.setTitle("敬告");
	      builder.setNegativeButton("免费积分", new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int which) {
	        	  AppOffersManager.showAppOffers(MainA.this);
	          }
	      });	      
	      builder.create().show();
	}
	
	Runnable mUpdateResults = new Runnable() {
	    public void run() {
	        // Writes displayText only when an update is pending, then clears the flag so the same
	        // text is not set again.
	        if (pointsTextView != null && update_text) {	        	
	        	
	            pointsTextView.setText(displayText);	           
	            update_text = false;
	        }
	    }
	};
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// The game was started without finishing this screen, so coming back to it closes it
		// instead of showing the launch layout.
		if(adScreenShown==false){
			finish();
		}	
	}
	
	// Copies the ROM on first run, then waits for the online config before notifying the handler
	class ContThread extends Thread {		
		@Override
		public void run() {			
			// An empty value is treated as "config not loaded yet" by the checks below.
			String switcherone = MobclickAgent.getConfigParams(MainA.this, "allad");		
				
			try {				
				// The copy runs on this thread, so message 3 is sent only after the ROM file is in
				// place or the copy has failed.
				if(romCopied==false){		
				FileUtils wSdcard = new FileUtils();   
				wSdcard.CopyDatabase ("roms/sfc","46omhe.sfc", "huanxiang",MainA.this);
				SharedPreferences.Editor editor = settings.edit();
    			editor.putBoolean("times", true);
    			editor.commit();}
	    	} catch (IOException e) {
		 		e.printStackTrace();
	    	}			
						
			// Wait schedule: send at once if the config is already loaded, otherwise check again
			// after 2 seconds, then after 3 more seconds send regardless. The worst case is about
			// 5 seconds plus the copy time.
			if(!"".equals(switcherone)){
				Message msg = new Message();				
                msg.what = 3;
                mainHandler.sendMessage(msg);               
			}else{				
				try {
					// An interrupt only cuts the wait short; the thread logs it and goes on to the
					// next check.
					sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				switcherone = MobclickAgent.getConfigParams(MainA.this, "allad");
				if(!"".equals(switcherone)){
					Message msg = new Message();				
	                msg.what = 3;
	                mainHandler.sendMessage(msg);	               
				}else{
					try {
						sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Message msg = new Message();
					msg.what = 3;
		            mainHandler.sendMessage(msg);	
				}				
			}
			
		}		
	}

	@Override
	public void onDismissScreen(Ad ad) {
		// Once the banner is removed, bannerRemoved tells onDestroy not to remove it a second
		// time.
		wm.removeView(adView);		
		bannerRemoved = true;
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
	}

	@Override
	public void onReceiveAd(Ad ad) {
		
	}

}
