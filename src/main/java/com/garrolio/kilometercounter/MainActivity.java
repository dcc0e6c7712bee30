package com.garrolio.kilometercounter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

import d.b.b.a.a.w.b.h1;
import d.b.b.a.h.a.b70;
import d.b.b.a.h.a.cs;
import d.b.b.a.h.a.gw;
import d.b.b.a.h.a.iv;
import d.b.b.a.h.a.sg0;
import d.b.b.a.h.a.tu;
import d.b.b.a.h.a.uu;
import d.b.b.a.h.a.vu;
import d.b.b.a.h.a.wu;
import d.b.b.a.h.a.x60;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Counts distance and shows speed from GPS fixes, but only while tracking is true. Start always
 * restarts the total from zero at the next usable fix.
 */
public class MainActivity extends AppCompatActivity implements LocationListener {
    public TextView distanceIntView, distanceDecView, speedView, distanceUnitView, speedUnitView, messageView;
    public Button howItWorksButton, privacyPolicyButton;
    public LinearLayout sidebarLayout;
    public ImageView dragSymbol;
    public Animation sidebarAnimation;
    public boolean tracking = false; // Whether we are currently tracking the speed of the user
    /**
     * While true, the next usable fix only anchors the position and zeroes the total. No distance
     * is added for it.
     */
    public boolean firstFix = true; //We records first location to calculate the distance later
    /**
     * These are static, so they outlive this activity instance while the process lives. The first
     * fix after Start resets the total anyway.
     */
    public static Double latitude; //To record current latitude
    public static Double longitude; //To record current longitude
    public static Double prevLatitude; //To record latitude coordinate at previous location fix
    public static Double prevLongitude; //To record longitude coordinate at previous location fix
    public static float distanceMeters; //Total distance in meters
    /**
     * Location.distanceBetween writes the distance in meters to index 0 and bearings to 1 and 2.
     * It needs at least one element.
     */
    public float[] distanceResults = new float[3]; //pass this array to Location.distanceBetween(), will initialise with 3 values
    public float speed; // To record current speed
    public boolean sidebarOpen = false; //To identify whether sidebar with buttons is shown or not
    public AdView adView;

    @SuppressLint("MissingPermission")

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Link UI elements to Java code
        distanceIntView = findViewById(R.id.distanceTxtVwInt);
        distanceDecView = findViewById(R.id.distancetxtVwDec);
        speedView = findViewById(R.id.txtVw_speed);
        distanceUnitView = findViewById(R.id.distanceUnit);
        speedUnitView = findViewById(R.id.speedUnit);
        messageView = findViewById(R.id.txtVw_msj);
        howItWorksButton = findViewById(R.id.how_it_works_button);
        privacyPolicyButton = findViewById(R.id.privacy_policy_button);
        dragSymbol = findViewById(R.id.drag_symbol);
        sidebarLayout = findViewById(R.id.buttons_sidebar);
        //Initially make sidebarLayout invisible
        sidebarLayout.setVisibility(View.INVISIBLE);
        ImageButton startButton = findViewById(R.id.start_button);
        ImageButton stopButton = findViewById(R.id.stop_button);
        ImageButton resetButton = findViewById(R.id.reset_button);

        // Check and request permissions
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED){
            // Request code 1000 must match the check in onRequestPermissionsResult. Updates start
            // there on grant, and a denial closes the activity.
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
        } else {
            //Proceed to start location updates
            startLocationUpdates();
        }


            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code here executes on main thread after user presses button
                    if (v.getId() == R.id.start_button) { // Performs the following actions when the user presses START button
                        tracking = true;
                        // Setting firstFix drops the old anchor, so movement while stopped is
                        // never counted.
                        firstFix = true;

               /*Change "distanceIntView", "distanceDecView", "speedView" text color when user presses Start button*/
                        distanceIntView.setTextColor(Color.parseColor("#038BDA"));
                        distanceDecView.setTextColor(Color.parseColor("#038BDA"));
                        speedView.setTextColor(Color.parseColor("#038BDA"));
                        distanceUnitView.setTextColor(Color.parseColor("#038BDA"));
                        speedUnitView.setTextColor(Color.parseColor("#038BDA"));
                        messageView.setText("Start Moving");
                        messageView.setTextColor(Color.parseColor("#038BDA"));

                        /*Keeps the screen on*/
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                        Log.e("Mensaje", "Dentro de START*********************************");
                        // Start hides the sidebar and drag symbol, so the sidebar can't be opened
                        // while tracking.
                        if (sidebarOpen == true) {
                            sidebarLayout.setVisibility(View.INVISIBLE);
                            sidebarOpen = false;
                        }
                        dragSymbol.setVisibility(View.INVISIBLE);
                    }
                }
            });


        stopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                    public void onClick(View v) {
                    // Code here executes on main thread after user presses button
                    if (v.getId() == R.id.stop_button) {
                        // A repeated Stop changes nothing. Fixes keep arriving after Stop, but
                        // onLocationChanged ignores them.
                        if (tracking == true) {
                            tracking = false;
                        /*Change "distanceIntView", "distanceDecView", "speedView" text color when user presses Stop button*/
                            distanceIntView.setTextColor(Color.parseColor("#F57C00"));
                            distanceDecView.setTextColor(Color.parseColor("#F57C00"));
                            speedView.setTextColor(Color.parseColor("#F57C00"));
                            distanceUnitView.setTextColor(Color.parseColor("#F57C00"));
                            speedUnitView.setTextColor(Color.parseColor("#F57C00"));
                            messageView.setText("");
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //Lets the screen turn off again
                        }
                        Log.e("Mensaje", "Dentro de STOP*********************************");
                    }
                }
            });


        resetButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Code here executes on main thread after user presses button
                            if (v.getId() == R.id.reset_button) { // Performs the following actions when the user presses Reset button
                                tracking = false;
                                // distanceMeters is not zeroed here; the zeros shown stand until
                                // the first fix after the next Start resets the total.
                                firstFix = true;
                                distanceIntView.setText("0");
                                distanceIntView.setTextColor(Color.parseColor("#FCFBFC"));
                                distanceDecView.setText(".00");
                                distanceDecView.setTextColor(Color.parseColor("#FCFBFC"));
                                speedView.setText("0.0");
                                speedView.setTextColor(Color.parseColor("#FCFBFC"));
                                distanceUnitView.setTextColor(Color.parseColor("#FCFBFC"));
                                speedUnitView.setTextColor(Color.parseColor("#FCFBFC"));
                                messageView.setText("Waiting");
                                messageView.setTextColor(Color.parseColor("#FCFBFC"));
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //Lets the screen turn off again
                                Log.e("Mensaje", "Dentro de RESET*********************************");
                                // Reset shows the drag symbol again, except while the sidebar is
                                // open, where the timer restores it.
                                if (sidebarOpen == false) {
                                    dragSymbol.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });

        howItWorksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent howItWorksIntent = new Intent(getApplicationContext(), HowItWorks.class);
                startActivity(howItWorksIntent);
            }
        });

        privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent privacyPolicyIntent = new Intent(getApplicationContext(), PrivacyPolicy.class);
                startActivity(privacyPolicyIntent);
            }
        });

        dragSymbol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sidebarOpen == false) {
                    sidebarLayout.setVisibility(View.VISIBLE);
                    sidebarAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.side_bar_animation);
                    sidebarLayout.setAnimation(sidebarAnimation);
                    sidebarOpen = true;
                    dragSymbol.setVisibility(View.INVISIBLE);

                    // Closes the sidebar after 4000 ms; the 250 ms ticks do nothing.
                    new CountDownTimer(4000, 250) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            // Start or onResume may already have closed the sidebar. This check
                            // then keeps the drag symbol hidden during tracking.
                            if (sidebarOpen == true) {
                                sidebarLayout.setVisibility(View.INVISIBLE);
                                sidebarOpen = false;
                                dragSymbol.setVisibility(View.VISIBLE);
                            }
                        }
                    }.start();
                }
            }
        });

        // Empty listener; it is only registered so that SDK initialization can be started.
        final OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };

        // Initialize the Google Mobile Ads SDK
        wu settingManager = wu.b();
        // The whole check and setup run under settingManager.b, so concurrent calls take one
        // branch at a time.
        synchronized (settingManager.b) {
            if (settingManager.d_4) {
                // Initialization already started: only register the listener
                wu.b().a_3.add(initListener);
            } else if (settingManager.e) {
                settingManager.a();
            } else {
                // Set before the setup calls so that later passes take the first branch, even if
                // setup below throws.
                settingManager.d_4 = true;
                wu.b().a_3.add(initListener);
                try {
                    if (x60.b == null) {
                        x60.b = new x60();
                    }
                    x60.b.a(this, null);
                    settingManager.d(this);
                    settingManager.c_4.G0(new vu(settingManager));
                    settingManager.c_4.A1(new b70());
                    settingManager.c_4.i();
                    settingManager.c_4.J2(null, new ObjectWrapper<>(null));
                    // Only pass the request configuration on when one of its values is set
                    if (settingManager.f.a != -1 || settingManager.f.b != -1) {
                        try {
                            settingManager.c_4.b1(new iv(settingManager.f));
                        } catch (RemoteException ex) {
                            h1.h("Unable to set request configuration parcel.", ex);
                        }
                    }
                    gw.c(this);
                    if (!cs.d.c.a(gw.n3).booleanValue() && !settingManager.c().endsWith("0")) {
                        h1.g("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new tu(settingManager);
                        sg0.b.post(new uu(settingManager, initListener));
                    }
                } catch (RemoteException ex) {
                    // A failure anywhere in setup is only logged. The flag set above stays true,
                    // so later calls just add listeners.
                    h1.k("MobileAdsSettingManager initialization failed", ex);
                }
            }
        }

        // Gets a reference to the AdView defined in the layout.
        adView = findViewById(R.id.ad_view);
        //Defines ad request and loads it
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) { adView.resume(); } //Forwards the lifecycle event to the ad view
        //Assume sidebar is closed everytime user goes back to app
        sidebarLayout.setVisibility(View.INVISIBLE);
        sidebarOpen = false;
        dragSymbol.setVisibility(View.VISIBLE);
        // Matches Start, which hides the drag symbol for as long as tracking lasts.
        if (tracking == true) { dragSymbol.setVisibility(View.INVISIBLE); }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) { adView.pause(); } //Forwards the lifecycle event to the ad view
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Mensaje", "dentro de onDestroy");
        if (adView != null) { adView.destroy(); } //Forwards the lifecycle event to the ad view
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager != null) { locationManager.removeUpdates(this); } //Stops the updates that startLocationUpdates requested
    }

    @Override
    public void onProviderDisabled(String provider) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @SuppressLint("MissingPermission") // Allowed because permission is checked in onRequestPermissionsResult
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array means the request was cancelled; it is treated like a
        // denial.
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationUpdates();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Called when a new location is found by the GPS location provider.
        if (tracking == true) {
            // Fixes without speed are dropped entirely: no distance is added and the anchor is not
            // moved.
            if (location.hasSpeed()) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                speed = location.getSpeed();
                if (firstFix == false) {
                    /*Calculates distance (in meters) between previous and current locations, stores results in distanceResults array of size 3,
                searches for 0th element of the array, i.e. distance between locations, and adds distance to the distanceMeters*/
                    Log.e("CurrLatitude2", String.valueOf(latitude));
                    Log.e("prevLatitude", String.valueOf(prevLatitude));
                    // prevLatitude and prevLongitude are non-null here, since firstFix turns false
                    // only after a fix has stored them.
                    Location.distanceBetween(prevLatitude, prevLongitude, latitude, longitude, distanceResults);
                    distanceMeters = distanceMeters + Math.abs(distanceResults[0]);
                } else {
                    Log.e("CurrLatitude", String.valueOf(latitude));
                    distanceMeters = 0;
                    firstFix = false;
                }

                // The anchor moves on every usable fix, so distance is summed hop by hop rather
                // than measured from the start.
                prevLatitude = latitude; //Stores current latitude as previous for next iteration
                prevLongitude = longitude; //Stores current longitude as previous for next iteration

            /*Separates distance in kilometres between integer and decimal portions*/
                float distanceKmFloat = distanceMeters / 1000;
                double frac = distanceKmFloat % 1;
                String frac_tmp_string = new BigDecimal(frac).setScale(2, RoundingMode.DOWN).toPlainString();
                String frac_string;
                double integ = Math.floor(distanceKmFloat);
                int dist_length = frac_tmp_string.length();
                if (dist_length > 3) {
                    frac_string = frac_tmp_string.substring(1, 4);
                } else {
                    if (frac_tmp_string.equals(".0")) {
                        frac_string = ".00";
                    } else {
                        frac_string = ".0";
                    }
                }
                distanceIntView.setText(String.valueOf((int) integ));
                distanceDecView.setText(frac_string); //setText to view 2 digits after decimal point

            /*"#0.0" shows speed to 1 decimal place*/
                DecimalFormat speedValue = new DecimalFormat("#0.0");
                // getSpeed() is in meters per second and is shown unconverted. "#0.0" turns 3.456
                // into "3.5".
                speedView.setText(speedValue.format(speed)); //setText to displays speed to 1 decimals

                Log.e("Distancia", location.getProvider());
                Log.e("Entera", String.valueOf(integ));
            }
        } // end of outer if statement
    } // end of onLocationChanged method

    @SuppressLint("MissingPermission") // Allowed because permission is checked in onCreate
    public final void startLocationUpdates(){
        // 0 ms minimum interval and a 1 m minimum distance: the provider reports as often as it
        // can once the device has moved 1 m.
        int MIN_TIME=0;
        int MIN_DISTANCE=1;
        //get reference to location service
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if(locationManager!=null){
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {

                // Without either location permission, nothing is requested and no toast is shown.
                return;
            }
            //request location update
            locationManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, MIN_TIME, MIN_DISTANCE, this);
        }
        // Shown whenever the permission check passes, and also when no location service is
        // returned.
        Toast.makeText(this, "Waiting for GPS connection!", Toast.LENGTH_SHORT).show();
    }
}
