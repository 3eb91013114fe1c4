package org.egret.java.Scratch_Android_4;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.Thing;
import com.sollafen.commond.Commond;
import com.sollafen.commond.WriteExternal;
import com.sollafen.commond.umlog.MULOG;
import com.sollafen.commond.umlog.UMPAY;
import com.sollafen.commond.umlog.UmFactory;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.egret.java.Scratch_Android_4.API.APIAccountCheck;
import org.egret.java.Scratch_Android_4.API.APICallback;
import org.egret.java.Scratch_Android_4.RuntimeInterface.Call3DFish;
import org.egret.java.Scratch_Android_4.RuntimeInterface.CallFBFan;
import org.egret.java.Scratch_Android_4.RuntimeInterface.CallFish;
import org.egret.java.Scratch_Android_4.RuntimeInterface.CallGoldness;
import org.egret.java.Scratch_Android_4.RuntimeInterface.CallIAP;
import org.egret.java.Scratch_Android_4.RuntimeInterface.CallMagic;
import org.egret.java.Scratch_Android_4.RuntimeInterface.CallRestart;
import org.egret.java.Scratch_Android_4.RuntimeInterface.CallUmLogLv;
import org.egret.java.Scratch_Android_4.RuntimeInterface.CallUmLogRouletteTime;
import org.egret.java.Scratch_Android_4.RuntimeInterface.CallUmLogStageFinish;
import org.egret.java.Scratch_Android_4.RuntimeInterface.CallUmLogStageStart;
import org.egret.java.Scratch_Android_4.RuntimeInterface.LanguageZone;
import org.egret.java.Scratch_Android_4.RuntimeInterface.OpenFans;
import org.egret.java.Scratch_Android_4.RuntimeInterface.VersionName;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Scratch_Android_4 extends Activity implements IUnityAdsListener{

    /**
     * 调整Loader地址.
     */
    private void setLoaderUrl(int mode) {
        // Sets the two URL fields that getGameOptions later passes to the engine, so this must run
        // before getGameOptions. Mode 0 uses the bundled zip name as the loader URL with no update
        // URL. Mode 1 appends that zip name to a remote base. Mode 2 leaves both empty. Only the
        // non-hot-update branch of onCreate calls this, with mode 0.
        switch (mode) {
            case 1:
                loaderUrl = "http://www.example.com/" + EGRET_PUBLISH_ZIP;
                updateUrl = "http://www.example.com/";
                break;
            case 2:
                loaderUrl = "";
                updateUrl = "";
                break;
            default:
                loaderUrl = EGRET_PUBLISH_ZIP;
                updateUrl = "";
        }
    }

    /**
     * Request codes passed to ActivityCompat.requestPermissions. onRequestPermissionsResult
     * switches on these same values to tell the three permission answers apart.
     */
    public static final int MY_WRITE_EXTERNAL_STORAGE = 1;
    public static final int MY_READ_PHONE_STATE = 2;
    public static final int MY_RECEIVE_SMS = 3;

    /**
     * Sent as the "lang" parameter in the Account Kit LoginCheck and AccountKitBind posts.
     */
    public static final String LANG = "en";

    protected static final String TAG = "Scratch_Android_4";

    // For EgretEngine
    private static final String EGRET_ROOT    = "egret";
    /**
     * Used as the whole loader URL in setLoaderUrl mode 0, and as the file name after the base
     * address in mode 1.
     */
    private static final String EGRET_PUBLISH_ZIP = "game_code_180402134919.zip";
    /**
     * Static so the RuntimeInterface handler classes and the static helpers fbLogin and fbIsFan
     * can reach the engine. onCreate replaces it each time the activity is created.
     */
    public static EgretGameEngine gameEngine;
    private boolean bUsingPlugin = false;
    /**
     * Becomes true only after game_engine_init. On the hot-update path this happens late, so
     * onPause and onResume check it before calling into the engine.
     */
    private boolean engineInited = false;
    public static Scratch_Android_4 gameActivity;
    private String gameId;
    private String loaderUrl;
    private String updateUrl;
    /**
     * Selects which server call and which Egret callback name the asynchronous login results use:
     * 0 routes to FinishFBLogin or TelLogin, and 1 routes to FinishFBLoginBind or TelLoginBind.
     * The script-facing handlers set it before each login starts.
     */
    public static int TELLOGINFROM = 0;
    /**
     * Game code supplied by the script in the latest login or bind request. It is sent as
     * "gameCode" to the account server.
     */
    public static String GAMECODE = null;
    /**
     * Signature of every handler registered with setRuntimeInterface. The engine passes the
     * script's single string argument to callback.
     */
    public interface IRuntimeInterface {
        void callback(String message);
    }

    //unity ads
    public static boolean unityReady = false;
    public static String UNITYTAG="UNITYTAG";
    public static String UNITY_GAMEID="YOUR_UNITY_GAME_ID";
    /**
     * Records which kind of ad was last shown. 0 sends the Unity result to "FinishAd" and 1 sends
     * it to "FinishAdOnline". Any other value sends nothing.
     */
    public static int nowType = 0;

    @Override
    public void onUnityAdsReady(String placementId) {
        // Set once Unity reports a placement ready. CallAd and CallAdOnline show an ad only when
        // this flag and UnityAds.isReady() are both true.
        unityReady=true;
    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        Log.v(UNITYTAG,"unity ads finish :"+placementId+" , state :"+finishState);
        // The finish state is only logged, so the game gets the same "FinishAd" payload whether
        // the ad was completed or skipped.
        if(nowType ==0)
        {
            gameEngine.callEgretInterface("FinishAd", "FinishAd");
        }else if(nowType==1)
        {
            gameEngine.callEgretInterface("FinishAdOnline", "FinishAd");
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId) {
        // Errors use the same nowType routing as a finish, but the payload is "ERROR".
        Log.v(UNITYTAG,"unity ads finish :"+placementId+" , state : ERROR");
        if(nowType ==0)
        {
            gameEngine.callEgretInterface("FinishAd","ERROR");
        }else if(nowType==1)
        {

            gameEngine.callEgretInterface("FinishAdOnline","ERROR");
        }
    }
    // end of unity ads


    private static boolean UseCustomHotUpdate = true;

    /**
     * Created only when UseCustomHotUpdate is true. It receives the loading layout's progress bar.
     */
    private HotUpdate hotUpdate = null;

    /**
     * Static so the purchase flow can be reached from outside the activity. onActivityResult hands
     * it any result that carries PurchaseService.REQUEST_CODE.
     */
    public static PurchaseService purchaseService = null;

    /**
     * Package names checked with Commond.appInstalledOrNot. The fish and pot names are also
     * checked on every onResume.
     */
    public static String crazyFishPackageName ="com.phoenix.thsfishing4.en";
    public static String godnessPackageName="com.youciyuan.Bricks";
    public static String magicPackageName = "com.tcgames.summonnight";
    public static String potPackageName = "com.chyy.huoguo";
    public static String fish3DPackageName = "com.ttw.arcadefish";
    public static String IAPVERSION = "23";


    // ***** ANDROID ACCOUNT KIT start ***/
    public static int APP_REQUEST_CODE = 99;
    /**
     * These become true when READ_PHONE_STATE or RECEIVE_SMS is found granted or answered in
     * onRequestPermissionsResult. TelLogin and TelLoginBind start phoneLogin only when both are
     * true.
     */
    public static  boolean checkPhone = false;
    public static boolean checkSms = false;
    public static boolean isRunAccountKit = false;


    AlertDialog alertDialog = null;
    CallbackManager callbackManager;
    /**
     * Client token taken from a bind request ("gameCode,token"). The login handlers clear it to
     * null, and the bind flows send it as "token".
     */
    private String clientToken = null;


    /**
     * Starts Facebook login with read permissions on gameActivity, so it works only after onCreate
     * has set that field. The result comes back through onActivityResult, then callbackManager,
     * then the callback registered in onCreate.
     */
    public static void fbLogin(){
        Log.d("FB", "call login.");
        LoginManager.getInstance().logInWithReadPermissions(gameActivity, Arrays.asList("email", "user_photos", "public_profile"));
    }

    public static AccessToken accessToken;
    /**
     * Set from the "id" field of the Graph profile reply after a successful login. fbIsFan builds
     * its request path from it.
     */
    private static String uid = null;
    /**
     * fbIsFan clears this once it has parsed a likes reply.
     */
    public static boolean checkFan = false;


    /**
     * Builds an App Indexing VIEW action, already marked completed, around a Thing that carries a
     * name and a URL.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Scratch_Android_4 Page") // TODO: Define a title for the content shown.
                // TODO: Make sure this auto-generated URL is correct.
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags and requestWindowFeature run before any setContentView call, which both
        // branches below make later.
        super.onCreate(savedInstanceState);

        // make screen cannot be dim while playing
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // set full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // egretRoot and gameId must be set before either branch, because getGameOptions reads
        // both.
        egretRoot = new File(getFilesDir(), EGRET_ROOT).getAbsolutePath();

        //game id
        gameId = "local";

        gameEngine = new EgretGameEngine();
        // Publishes this instance for the static helpers and handler classes. Commond calls,
        // fbLogin and the permission checks all pass gameActivity.
        gameActivity = this;


        //hot update method
        if(!UseCustomHotUpdate)
        {
            setLoaderUrl(0);
            HashMap<String, Object> options = getGameOptions();
            gameEngine.game_engine_set_options(options);
            // Gives the engine a loading view to show while the game package loads.
            gameEngine.game_engine_set_loading_view(new GameLoadingView(this), 5);
            // Handlers are registered before game_engine_init, the same order
            // runGameAfterHotUpdate uses.
            setInterfaces();

            gameEngine.game_engine_init(this);
            engineInited = true;
            View gameEngineView = gameEngine.game_engine_get_view();

            setContentView(gameEngineView);
        }else{

            // Shows the native loading layout. The engine view replaces it only when
            // runGameAfterHotUpdate runs.
            setContentView(R.layout.loading_view);
            hotUpdate = new HotUpdate(this, gameId);
            hotUpdate.doLoadGame();

            ProgressBar progressBar = findViewById(R.id.bar);
            // SRC_IN tints the progress drawable red while keeping its shape.
            progressBar.getProgressDrawable().setColorFilter(
                    Color.RED, PorterDuff.Mode.SRC_IN);
            hotUpdate.setProgressBar(progressBar);

        }

        // The SDK is initialised here, before LoginManager gets its callback further down.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this.getApplication());

        // onActivityResult forwards Facebook results to this manager, and the manager delivers
        // them to the LoginManager callback below.
        callbackManager = CallbackManager.Factory.create();
        UnityAds.initialize(this,UNITY_GAMEID,this);

        // Initialises the analytics wrapper with the base context and records the INIT event.
        // onPause and onResume later send PAUSE and RESUME.
        UmFactory.UmFactoryInit(gameActivity.getBaseContext());
        UmFactory.send(MULOG.INIT);

        // Both objects must exist before the script can call CallCopyText or CallIAP.
        copyToClipBoard = new CopyToClipBoard();

        purchaseService  = new PurchaseService();

        // Registered once per activity. Every outcome (success, cancel or error) reports back
        // through TELLOGINFROM routing, so the game always receives one Finish callback for each
        // fbLogin.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d("FB", "access token got.");
                        accessToken = loginResult.getAccessToken();
                        Log.d("FB", "access token got.");
                        // After login, fetches the user's profile so the account server can be
                        // given the Facebook id. The requested fields are set on the request
                        // below, before it runs.
                        GraphRequest request = GraphRequest.newMeRequest(
                                accessToken,
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(
                                            JSONObject object,
                                            GraphResponse response) {
                                        Log.d("FB", "complete");
                                        // A null profile is passed to the outer onError, so the
                                        // game receives "ERROR" on the callback name for the
                                        // current flow.
                                        if (object == null) {
                                            onError(new FacebookException("profile request failed"));
                                            return;
                                        }
                                        Log.d("FB", response.getRawResponse());
                                        Log.d("FB", object.optString("name"));
                                        Log.d("FB", object.optString("link"));
                                        Log.d("FB", object.optString("id"));
                                        uid = object.optString("id");

                                        // Picks the server call from TELLOGINFROM, which the
                                        // script handler set before fbLogin.
                                        if(TELLOGINFROM ==0) {


                                            HashMap<String, String> params = new HashMap<>();
                                            params.put("uid", uid);
                                            params.put("gameCode",GAMECODE);
                                            // Posts uid and gameCode. The JSON reply is mapped
                                            // like this: result true sends the server token;
                                            // errorCode 7 sends "LOCK"; any other failure or a
                                            // JSON parse error sends "ERROR".
                                            APIAccountCheck.Send("FBLoginCheck", params, "POST", new APICallback() {
                                                @Override
                                                public void onFeedback(JSONObject data) {
                                                    try {
                                                        Log.v("APILOGINCHECK", "token length " + data.getString("token").length());
                                                        if (data.getBoolean("result") == true) {
                                                            gameEngine.callEgretInterface("FinishFBLogin", data.getString("token"));
                                                        } else {
                                                            if(data.getInt("errorCode")==7) {
                                                                gameEngine.callEgretInterface("FinishFBLogin", "LOCK");
                                                            }else {
                                                                gameEngine.callEgretInterface("FinishFBLogin", "ERROR");
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        gameEngine.callEgretInterface("FinishFBLogin", "ERROR");
                                                        e.printStackTrace();
                                                    }


                                                }
                                                @Override
                                                public void onFeedback(String data) {
                                                    Log.v("APILOGINCHECK", data);
                                                    gameEngine.callEgretInterface("FinishFBLogin", "ERROR");
                                                }
                                            });
                                        }else if(TELLOGINFROM ==1)
                                        {
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put("uid", uid);
                                            params.put("gameCode", GAMECODE);
                                            params.put("token",clientToken);
                                            // Bind flow: posts the same fields plus the client
                                            // token from CallFBLoginBind. errorCode 6 maps to
                                            // "ALREADYBIND", and a success returns a new token on
                                            // FinishFBLoginBind.
                                            APIAccountCheck.Send("FBBind", params, "POST", new APICallback() {
                                                @Override
                                                public void onFeedback(JSONObject data) {
                                                    try {
                                                        Log.v("APILOGINCHECK", "token length " + data.getString("token").length());
                                                        if (data.getBoolean("result") == true) {
                                                            gameEngine.callEgretInterface("FinishFBLoginBind", data.getString("token"));
                                                        } else {
                                                            if(data.getInt("errorCode")==6) {
                                                                gameEngine.callEgretInterface("FinishFBLoginBind", "ALREADYBIND");
                                                            }else {
                                                                gameEngine.callEgretInterface("FinishFBLoginBind", "ERROR");
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        gameEngine.callEgretInterface("FinishFBLoginBind", "ERROR");
                                                        e.printStackTrace();
                                                    }
                                                }
                                                @Override
                                                public void onFeedback(String data) {
                                                    Log.v("APILOGINCHECK", data);
                                                    gameEngine.callEgretInterface("FinishFBLoginBind", "ERROR");
                                                }
                                            });
                                        }else if(TELLOGINFROM ==0){
                                            gameEngine.callEgretInterface("FinishFBLogin","ERROR");
                                        }else {
                                            gameEngine.callEgretInterface("FinishFBLoginBind","ERROR");
                                        }
                                    }
                                });
                        // Limits the profile reply to id, name and link, then sends the request
                        // off the calling thread. The callback above runs when it completes.
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name,link");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        Log.d("FB", "access token got.");
                        Log.d("FB", "CANCEL");
                        if(TELLOGINFROM ==0) {
                            gameEngine.callEgretInterface("FinishFBLogin", "CANCEL");
                        }else {
                            gameEngine.callEgretInterface("FinishFBLoginBind","CANCEL");
                        }
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d("FB", "access token got.");
                        Log.d("FB", exception.toString());
                        if(TELLOGINFROM ==0) {
                            gameEngine.callEgretInterface("FinishFBLogin", "ERROR");
                        }else {
                            gameEngine.callEgretInterface("FinishFBLoginBind","ERROR");
                        }
                    }
                });

        // Built once here, so the back key in onKeyDown can show it.
        this.alertDialog = buildDialog();

        // log memory limits
        final Runtime rt = Runtime.getRuntime();
        final long maxMemory = rt.maxMemory();
        Log.v("onCreate", "maxMemory:" + Long.toString(maxMemory));

        ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();
        Log.v("onCreate", "memoryClass:" + Integer.toString(memoryClass));

        // writeFile must exist before checkPermission, because checkPermission writes with it when
        // a photoMessage is pending.
        this.writeFile = new WriteExternal();

        // Asks for storage permission at startup if it is not yet granted. The answer arrives in
        // onRequestPermissionsResult under MY_WRITE_EXTERNAL_STORAGE.
        checkPermission();

        this.accountKitLoginCheck();
    }

    /**
     * Requests the phone-state and SMS permissions. Each flag becomes true right away when the
     * permission is already granted, or later in onRequestPermissionsResult.
     */
    public void accountKitLoginCheck(){
        AccountKit.getCurrentAccessToken();
        checkPhoneStatePermission();
        checkReceiveSMSPermission();
    }


    /**
     * Launches Account Kit's phone-number login. ResponseType.CODE makes the result carry an
     * authorization code, which onActivityResult sends to the account server to exchange.
     */
    public void phoneLogin(){
        final Intent intent = new Intent(Scratch_Android_4.this, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE,
                        AccountKitActivity.ResponseType.CODE);

        // Turns off the kit's own phone-state reading and automatic SMS reception.
        configurationBuilder.setReadPhoneStateEnabled(false);
        configurationBuilder.setReceiveSMS(false);

        intent.putExtra(
                AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                configurationBuilder.build());
        // The result comes back in onActivityResult under APP_REQUEST_CODE. TELLOGINFROM decides
        // there whether it is a login or a bind.
        startActivityForResult(intent, APP_REQUEST_CODE);
    }

    /**
     * Finishes engine startup on the hot-update path. It uses the same option, interface, init and
     * view steps as the direct branch of onCreate, and sets engineInited so the lifecycle calls
     * start reaching the engine.
     */
    public void runGameAfterHotUpdate(String _updateUrl)
    {
        // The loader URL is cleared and the game is loaded from the supplied update URL.
        // getGameOptions reads both values, so they must be set first.
        loaderUrl = "";
        updateUrl = _updateUrl;
        HashMap<String, Object> options = getGameOptions();
        gameEngine.game_engine_set_options(options);
        setInterfaces();
        gameEngine.game_engine_init(this);
        engineInited = true;
        View gameEngineView = gameEngine.game_engine_get_view();
        setContentView(gameEngineView);
    }


    /**
     * Maps each name the game script can call to a native handler. Handlers that do asynchronous
     * work reply later through callEgretInterface instead of returning a value.
     */
    private void setInterfaces() {// Set interfaces for JS

        // Logs the message and answers on "EgretInterface" with a fixed text. This is a round-trip
        // check between script and native code.
        this.gameEngine.setRuntimeInterface("RuntimeInterface", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, message);
                Scratch_Android_4.gameEngine.callEgretInterface("EgretInterface", "A message from runtime");
            }
        });

        this.gameEngine.setRuntimeInterface("CallAd", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, message);
                Log.v(UNITYTAG,"call ad process" +message);

                // An ad is shown only for the message "open" and only when Unity is ready.
                // Otherwise nothing is sent back, so the game gets no FinishAd for that request.
                if (unityReady == true && UnityAds.isReady() ==true )
                {
                    if(message.equals("open")){
                        Log.v("UNTADS","WATCH");
                        UnityAds.show(gameActivity);
                        nowType =0;
                    }
                }

            }

        });


        this.gameEngine.setRuntimeInterface("CallFish",new CallFish());

        this.gameEngine.setRuntimeInterface("Call3DFish", new Call3DFish());

        //CallFBFan
        this.gameEngine.setRuntimeInterface("CallFBFan", new CallFBFan());

        //CallFBLogin
        this.gameEngine.setRuntimeInterface("CallFBLogin", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, message);
                // The message is the game code. TELLOGINFROM and clientToken are reset before
                // fbLogin, because the asynchronous callbacks read them.
                GAMECODE = message;
                Scratch_Android_4.TELLOGINFROM = 0;
                clientToken = null;

                Scratch_Android_4.fbLogin();
            }
        });

        //CallFBLoginBind
        this.gameEngine.setRuntimeInterface("CallFBLoginBind", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "CallFBLoginBind");
                // The message is expected as "gameCode,token". For example, "G1,abc" gives
                // GAMECODE "G1" and clientToken "abc". Without a comma, msgSplit has one element
                // and msgSplit[1] throws.
                String[] msgSplit = message.split(",");
                clientToken = null;
                GAMECODE = msgSplit[0];
                Scratch_Android_4.TELLOGINFROM = 1;
                clientToken = msgSplit[1];

                Scratch_Android_4.fbLogin();
            }
        });

        // goldness call
        this.gameEngine.setRuntimeInterface("CallGoldness", new CallGoldness());

        //CallMagic
        this.gameEngine.setRuntimeInterface("CallMagic", new CallMagic());

        // pot game
        this.gameEngine.setRuntimeInterface("CallPot", new IRuntimeInterface(){
            @Override
            public void callback(String s) {

                // "open" launches the app if it is installed and reports "hasPot". Otherwise it
                // calls Commond.openBrowser with the package name and reports "noPot".
                Log.d("CallPot ",s);

                if(s.equals("open")) {
                    boolean checker = Commond.appInstalledOrNot(gameActivity,potPackageName);
                    Log.d("CallPot ","Cheker : "+checker);
                    if (checker == true) {
                        Commond.runIntentPackage(gameActivity, potPackageName);
                        gameEngine.callEgretInterface("FinishPot", "hasPot");
                    } else {
                        Commond.openBrowser(gameActivity, potPackageName);
                        gameEngine.callEgretInterface("FinishPot", "noPot");
                    }
                }else if(s.equals("check")){
                    // "check" replies only when the app is installed. When it is absent, no
                    // FinishPot is sent.
                    Log.d("CallPot ",s);
                    boolean checker = Commond.appInstalledOrNot(gameActivity,potPackageName);
                    Log.d("CallPot ","Cheker : "+checker);
                    Log.d("Pot OPEN", checker + "");
                    if (checker == true) {
                        gameEngine.callEgretInterface("FinishPot", "hasPot");
                    }
                }
            }
        });

        //OpenFans
        this.gameEngine.setRuntimeInterface("OpenFans",new OpenFans());

        //CallAdOnline
        this.gameEngine.setRuntimeInterface("CallAdOnline", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, message);
                // Same readiness rule as CallAd, but nowType is set to 1 so the Unity callbacks
                // answer on "FinishAdOnline".
                if (unityReady == true && UnityAds.isReady() ==true )
                {
                    if(message.equals("open")){
                        nowType =1;
                        UnityAds.show(gameActivity);
                    }
                }
            }

        });

        // call iap
        this.gameEngine.setRuntimeInterface("CallIAP", new CallIAP());

        // Only logs the message; no reply is sent.
        this.gameEngine.setRuntimeInterface("CallClipPic", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, message);

            }
        });

        //CallWriteFile
        this.gameEngine.setRuntimeInterface("CallWriteFile",new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                // Stores the payload before checkPermission, so it can be written right away or
                // after the permission dialog in onRequestPermissionsResult.
                Scratch_Android_4.photoMessage = message;
                Log.v("PERMISSION"," go check permission");
                checkPermission();
            }
        });

        // LanguageZone
        this.gameEngine.setRuntimeInterface("LanguageZone",new LanguageZone());

        //GC
        this.gameEngine.setRuntimeInterface("GC",new IRuntimeInterface() {
            @Override
            public void callback(String s) {
            }
        });

        //VersionName
        this.gameEngine.setRuntimeInterface("VersionName", new VersionName());

        //CallUmLogLv
        this.gameEngine.setRuntimeInterface("CallUmLogLv",new CallUmLogLv());

        //CallUmLogStageStart
        this.gameEngine.setRuntimeInterface("CallUmLogStageStart",new CallUmLogStageStart());

        //CallUmLogStageFinish
        this.gameEngine.setRuntimeInterface("CallUmLogStageFinish",new CallUmLogStageFinish());

        //CallUmLogRouletteTime
        this.gameEngine.setRuntimeInterface("CallUmLogRouletteTime",new CallUmLogRouletteTime());

        //CallRestart
        this.gameEngine.setRuntimeInterface("CallRestart",new CallRestart());

        //OpenUrl
        this.gameEngine.setRuntimeInterface("OpenUrl", new IRuntimeInterface() {
            @Override
            public void callback(String s) {
                // Opens the given string as a URI with ACTION_VIEW, so the system picks which app
                // handles it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                startActivity(browserIntent);
            }
        });

        // update iap version
        this.gameEngine.setRuntimeInterface("GetIAPVersion", new IRuntimeInterface() {
            @Override
            public void callback(String s) {
                // Replies with the IAPVERSION constant. The incoming argument is ignored.
                Scratch_Android_4.gameEngine.callEgretInterface("GetIAPVersion", Scratch_Android_4.IAPVERSION);
            }
        });

        //TelLogin
        this.gameEngine.setRuntimeInterface("TelLogin", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                // The message is the game code for a phone login. Account Kit is launched only
                // when both permission flags are set.
                GAMECODE = message;
                Scratch_Android_4.TELLOGINFROM = 0;

                // If a permission is missing, the game gets "PermissionError" listing what is
                // absent: "SMS", "PHONESTATE" or "SMS,PHONESTATE".
                if(checkSms ==true && checkPhone ==true) {
                    Log.v("ACCOUNTKIT", " Login start 3 ");
                    phoneLogin();
                }else{
                    if(checkSms==false&&checkPhone==true){
                        gameEngine.callEgretInterface("PermissionError","SMS");
                    }else if(checkPhone==false&&checkSms==true){
                        gameEngine.callEgretInterface("PermissionError","PHONESTATE");
                    }else if(checkSms==false&&checkPhone==false){
                        gameEngine.callEgretInterface("PermissionError","SMS,PHONESTATE");
                    }
                }

            }
        });

        // Tel Login Bind
        this.gameEngine.setRuntimeInterface("TelLoginBind",new IRuntimeInterface(){

            @Override
            public void callback(String s) {
                // Takes "gameCode,token" in the same format as CallFBLoginBind. A message without
                // a comma throws at msgSplit[1].
                String[] msgSplit = s.split(",");

                clientToken = null;
                GAMECODE = msgSplit[0];
                Scratch_Android_4.TELLOGINFROM = 1;


                clientToken = msgSplit[1];
                if(GAMECODE.equals(null) || clientToken.equals(null) )
                {
                    gameEngine.callEgretInterface("TelLoginBind", "ERROR");
                }else{
                    // The same permission gate and PermissionError payloads as TelLogin. Once both
                    // flags are set, phoneLogin runs with TELLOGINFROM 1.
                    if(checkSms ==true && checkPhone ==true) {
                        Log.v("ACCOUNTKITBINF", " Login start 3 ");
                        phoneLogin();
                    }else{
                        if(checkSms==false&&checkPhone==true){
                            gameEngine.callEgretInterface("PermissionError","SMS");
                        }else if(checkPhone==false&&checkSms==true){
                            gameEngine.callEgretInterface("PermissionError","PHONESTATE");
                        }else if(checkSms==false&&checkPhone==false){
                            gameEngine.callEgretInterface("PermissionError","SMS,PHONESTATE");
                        }
                    }
                }


            }
        });

        /**
         *   CallCopyText
         */
        this.gameEngine.setRuntimeInterface("CallCopyText", new IRuntimeInterface() {
            @Override
            public void callback(String s) {
                // Shows a long toast saying whether the text reached the clipboard, based on the
                // boolean that CopyToClipBoard returns.
                if(copyToClipBoard.copyToClipboard(getApplicationContext(),s))
                {
                    Toast.makeText(getApplicationContext(), "Copy", Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(getApplicationContext(), "Copy Fail", Toast.LENGTH_LONG).show();
                }
            }
        });

        /**
         *   Open Web Game
         */
        this.gameEngine.setRuntimeInterface("OpenWebAppGame", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                // Opens the URL from the script in whatever app handles ACTION_VIEW for it.
                Log.v("WEBGAMETEST",message);

                Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(message));
                gameActivity.startActivity(browserIntent);
            }
        });

        // callGoEv
        this.gameEngine.setRuntimeInterface("CallGoToEvaluation", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                Log.v("CallGoToEvaluation","CallGoToEvaluation is called");

                try {
                    // Opens this app's own listing through a market: URI. NEW_TASK starts the
                    // store in its own task.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(myAppLinkToMarket);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Collects the engine start options from the current egretRoot, gameId, loaderUrl and
     * updateUrl fields. Callers must set those fields first.
     */
    private HashMap<String, Object> getGameOptions() {
        HashMap<String, Object> options = new HashMap<String, Object>();
        options.put("egret.runtime.egretRoot", egretRoot);
        options.put("egret.runtime.gameId", gameId);
        options.put("egret.runtime.loaderUrl", loaderUrl);
        options.put("egret.runtime.updateUrl", updateUrl);

        // The plugin and GL view options are added only when bUsingPlugin is true. Nothing shown
        // here sets it.
        if (bUsingPlugin) {
            // 这里填写自定义的plugin
            String pluginConf = "{'plugins':[{'name':'androidca','class':'org.egret.egretframeworknative.CameraAudio','types':'jar,so'}]}";

            options.put("egret.runtime.gl2jniview", "true");
            options.put("egret.runtime.pluginconfiguration", pluginConf);
        }

        return options;
    }

    private String egretRoot;


    @Override
    public void onPause() {

        super.onPause();
        // The screen is allowed to dim while the game is in the background. onResume restores the
        // flag.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Skipped until the engine exists, since on the hot-update path the activity can pause
        // before runGameAfterHotUpdate.
        if(engineInited) {
            gameEngine.game_engine_onPause();
        }
        UmFactory.send(MULOG.PAUSE);


    }
    @Override
    public void onResume() {
        super.onResume();
        // Resumes the engine under the same engineInited guard, then sends the RESUME event.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if(engineInited) {
            gameEngine.game_engine_onResume();
        }

        UmFactory.send(MULOG.RESUME);

        //open fish game check
        boolean checkerFish = Commond.appInstalledOrNot(gameActivity, crazyFishPackageName);
        // Install checks run on every resume, so the game learns of an app installed while the
        // player was away. Only a positive result is sent, and no "no" payload is pushed here.
        if (checkerFish == true) {
            gameEngine.callEgretInterface("FinishFish", "hasFish");
        }

        boolean checkerHotpot = Commond.appInstalledOrNot(gameActivity, potPackageName);
        if (checkerHotpot == true) {
            gameEngine.callEgretInterface("FinishPot", "hasPot");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed, so it never finishes the activity directly. Other keys
        // go to the default handler.
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // alertDialog is built in onCreate, so this check only matters if a key arrives
                // before that.
                if(this.alertDialog != null)
                {
                    this.alertDialog.show();
                }
                ret = true;
                break;
            default:
                ret = super.onKeyDown(keyCode, event);

        }

        return ret;
    }

    public AlertDialog buildDialog(){

        // Builds the confirm-exit dialog. Its positive button ends the task and the process, and
        // its negative button only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("結束");
        builder.setMessage("您要離開遊戲嗎?");

        builder.setPositiveButton("離開", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // finishAndRemoveTask needs API level 21. Older devices use finish, which leaves
                // the task in recents.
                if (Build.VERSION.SDK_INT >= 21) {
                    finishAndRemoveTask();
                } else {
                    finish();
                }
                gameEngine.game_engine_onPause();
                // System.exit ends the whole process, including any native engine threads, after
                // the activity has been asked to finish.
                System.exit(0);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //不做任何處理
            }
        });

        return builder.create();
    }

    /**
     * Pending text for CallWriteFile. It is static, so it survives until the write runs after the
     * permission grant.
     */
    public static String photoMessage ;
    WriteExternal writeFile = null;
    /**
     * Routes every activity result by request code. Account Kit results are handled first. Because
     * that block does not return, the code then goes on to the purchase or Facebook branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if(requestCode == APP_REQUEST_CODE){

            Log.v("ACCOUNTKIT"," account kit get result");
            final AccountKitLoginResult loginResult = AccountKit.loginResultWithIntent(data);
            // A null result or a user cancel reports "CANCEL" on "TelLogin".
            if (loginResult == null || loginResult.wasCancelled()) {
                gameEngine.callEgretInterface("TelLogin", "CANCEL");
            } else if (loginResult.getError() != null) {
                final String toastMessage = loginResult.getError().getErrorType().getMessage();
                gameEngine.callEgretInterface("TelLogin", "ERROR");
            } else {

                // With a CODE response, the authorization code is what the server exchanges for
                // the account. A null code means no login and ends in ERROR below.
                final String authorizationCode = loginResult.getAuthorizationCode();
                if (authorizationCode != null) {
                    Log.v("APILOGINCHECK", "authorization code received");


                    if(TELLOGINFROM ==0) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("code", authorizationCode);
                        params.put("gameCode", GAMECODE);
                        params.put("lang", LANG);

                        // Posts code, gameCode and lang. result true sends the server token on
                        // "TelLogin", errorCode 7 sends "LOCK", and any other failure or a parse
                        // error sends "ERROR".
                        APIAccountCheck.Send("LoginCheck", params, "POST", new APICallback() {
                            @Override
                            public void onFeedback(JSONObject data) {
                                try {
                                    Log.v("APILOGINCHECK", "token length " + data.getString("token").length());
                                    if (data.getBoolean("result") == true) {
                                        gameEngine.callEgretInterface("TelLogin", data.getString("token"));
                                    } else {
                                        if(data.getInt("errorCode")==7) {
                                            gameEngine.callEgretInterface("TelLogin","LOCK");
                                        }else {
                                            gameEngine.callEgretInterface("TelLogin", "ERROR");

                                        }
                                    }
                                } catch (JSONException e) {
                                    gameEngine.callEgretInterface("TelLogin", "ERROR");
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFeedback(String data) {
                                Log.v("APILOGINCHECK", data);
                                gameEngine.callEgretInterface("TelLogin","ERROR");
                            }
                        });
                    }else if(TELLOGINFROM ==1)
                    {
                        // Bind flow: adds the client token from TelLoginBind. errorCode 6 maps to
                        // "ALREADYBIND", and a success sends the new token on "TelLoginBind".
                        HashMap<String, String> params = new HashMap<>();
                        params.put("code", authorizationCode);
                        params.put("gameCode", GAMECODE);
                        params.put("token",clientToken);
                        params.put("lang", LANG);
                        APIAccountCheck.Send("AccountKitBind", params, "POST", new APICallback() {
                            @Override
                            public void onFeedback(JSONObject data) {
                                try {
                                    Log.v("APIACCBIND", "token length " + data.getString("token").length());
                                    if (data.getBoolean("result") == true) {
                                        gameEngine.callEgretInterface("TelLoginBind", data.getString("token"));
                                    } else {
                                        if(data.getInt("errorCode")==6) {
                                            gameEngine.callEgretInterface("TelLoginBind", "ALREADYBIND");
                                        }else {
                                            gameEngine.callEgretInterface("TelLoginBind", "ERROR");
                                        }
                                    }
                                } catch (JSONException e) {
                                    gameEngine.callEgretInterface("TelLoginBind", "ERROR");
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFeedback(String data) {
                                Log.v("APIACCBIND", data);
                                gameEngine.callEgretInterface("TelLoginBind", "ERROR");
                            }
                        });
                    }


                } else {
                    // A missing authorization code reports ERROR on the login or bind name, chosen
                    // by TELLOGINFROM.
                    if(TELLOGINFROM ==0){
                        gameEngine.callEgretInterface("TelLogin","ERROR");
                    }else {
                        gameEngine.callEgretInterface("TelLoginBind","ERROR");
                    }
                }
            }

        }

        // Purchase results go to PurchaseService first. Only when it returns false does the
        // default handler see them.
        if (requestCode==PurchaseService.REQUEST_CODE)
        {
            if(!purchaseService.onActivityResult(requestCode,resultCode,data))
            {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }else {

            // Every other request code, APP_REQUEST_CODE included, reaches super and then
            // Facebook's CallbackManager. Facebook login results are delivered this way.
            Log.d("FB", "test");
            super.onActivityResult(requestCode, resultCode, data);
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }


    /**
     * Asks the Graph API for the logged-in user's likes and reports "isFan" or "notFan" on
     * "FinishFBFan". It needs uid from an earlier profile request and the current access token.
     */
    public static void fbIsFan(){
        AccessToken token = AccessToken.getCurrentAccessToken();


        // The path is built from the stored uid, e.g. uid "123" gives "/123/Likes".
        String connection = "/" + uid + "/Likes";
        HttpMethod method = HttpMethod.GET;
        GraphRequest.Callback callback = new GraphRequest.Callback() {

            @Override
            public void onCompleted(GraphResponse response) {
                Log.d("FB", "get response ");
                try {
                    // Reads the "data" array of the reply. A missing object or field throws, and
                    // the catch below reports "notFan".
                    JSONArray jsonArr = (JSONArray)response.getJSONObject().get("data");
                    int checkResult = 0;
                    for (int i=0; i<jsonArr.length(); i++){
                        // Scans the liked entries and stops at the first whose "id" equals the
                        // fixed id string. If no entry matches, checkResult stays 0.
                        if(((JSONObject)jsonArr.get(i)).get("id").equals("685760098259848") )
                        {
                            checkResult = 1;
                            break;
                        }
                    }
                    if(checkResult==1)
                    {
                        gameEngine.callEgretInterface("FinishFBFan", "isFan");
                    }else{
                        gameEngine.callEgretInterface("FinishFBFan", "notFan");
                    }
                    // checkFan is cleared only after a reply has been parsed. The exception path
                    // leaves it unchanged.
                    checkFan = false;
                }catch (Exception e){
                    Log.d("FB",e.toString());
                    gameEngine.callEgretInterface("FinishFBFan", "notFan");
                }
            }
        };
        // A GET with no parameters, run asynchronously. The callback above runs when it completes.
        GraphRequest request = new GraphRequest(token, connection , null, method, callback);
        request.executeAsync();
    }



    /**
     * Tells the game a purchase failed by sending "false" on "FinishIAP".
     */
    public void buyError()
    {
        this.gameEngine.callEgretInterface("FinishIAP", "false");
    }

    /**
     * Sends the signed purchase data to the game first. It then parses the product name into
     * price, item type and quantity for the analytics PAY event.
     */
    public void buySuccess(String signData,String productName) {

        this.gameEngine.callEgretInterface("FinishIAP", signData);
        Log.v("FinishIAP",productName);
        // Worked example: "x_at30_y_5wgold" splits into p[1] "at30", which gives cash "30" (the
        // part after the first "t"), and p[3] "5wgold". The name needs at least four underscore
        // parts, and six for packs.
        String [] p = productName.split("_");

        String cash = p[1].split("t")[1];
        String itemType = p[3];
        String number = null;
        String payChannel = UMPAY.GOOGLEPAY.getSValue();

        // For "5wgold", the text before the first "g" is the quantity, so number becomes "5w". For
        // "120diamond", the text before the first "d" gives "120".
        if(itemType.indexOf("gold")>=0) {
            number = itemType.split("g")[0];
            itemType = "gold";
        }else if(itemType.indexOf("diamond")>=0){
            number = itemType.split("d")[0];
            itemType = "diamond";
        }else if(itemType.indexOf("pack")>=0){
            number = "1";
            // Packs count as quantity 1 and keep p[3]_p[4]_p[5] as the item type. For example,
            // "pack_a_b" stays "pack_a_b".
            itemType = p[3]+"_"+p[4]+"_"+p[5];
        }

        Log.v("PAYRECODE",cash+"\n"+itemType+"\n"+number +"\n"+payChannel);


        // Each "w" becomes "0000", so "5w" becomes "50000".
        if(number!=null && number.indexOf("w") >=0){
            number = number.replaceAll("w","0000");
            Log.v("PAYRECODE",number);
        }
        Log.v("PAYRECODE",""+number);
        // An item type that matches none of gold, diamond or pack leaves number null, so no PAY
        // event is sent.
        if(number!=null)
        {
            UmFactory.send(MULOG.PAY, cash, itemType, number, payChannel);
        }
    }



    /**
     * Created in onCreate and used by the CallCopyText handler.
     */
    public CopyToClipBoard copyToClipBoard;



    /********************************
     * 取得系統權限
     *************/
public void checkPermission(){
    // If storage permission is missing, only the request is made, and onRequestPermissionsResult
    // does the write later. If it is granted, a pending photoMessage is written now.
    if( ContextCompat.checkSelfPermission(gameActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
        Log.v("PERMISSION","not work");
        ActivityCompat.requestPermissions(gameActivity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_WRITE_EXTERNAL_STORAGE);
    }else{
        // The write result goes to "FinishWriteFile". A null result or any exception sends an
        // empty string, and with no pending message nothing is sent.
        try {
            if(photoMessage !=null) {
                String result = writeFile.write(photoMessage);

                if(result!=null){
                    gameEngine.callEgretInterface("FinishWriteFile",result );

                }else{
                    gameEngine.callEgretInterface("FinishWriteFile","");
                }
            }
        }catch (Exception e){
            Log.v("PERMISSION",e.toString());
            e.printStackTrace();
            gameEngine.callEgretInterface("FinishWriteFile","");
        }
    }
}

    /**
     * Sets checkPhone right away if the permission is held. Otherwise it asks, and the
     * MY_READ_PHONE_STATE case sets the flag.
     */
    public void checkPhoneStatePermission(){
        if( ContextCompat.checkSelfPermission(gameActivity, android.Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED){
            Log.v("PERMISSION"," read phone state not work");
            ActivityCompat.requestPermissions(gameActivity, new String[]{android.Manifest.permission.READ_PHONE_STATE}, MY_READ_PHONE_STATE);
        }else{
            checkPhone =  true;
            if(checkPhone ==true && checkSms ==true && isRunAccountKit ==false)
            {
            }
        }
    }

    /**
     * Same pattern for RECEIVE_SMS, which sets checkSms here or in the MY_RECEIVE_SMS case.
     */
    public void checkReceiveSMSPermission(){
        if( ContextCompat.checkSelfPermission(gameActivity, android.Manifest.permission.RECEIVE_SMS)!= PackageManager.PERMISSION_GRANTED){
            Log.v("PERMISSION"," read phone state not work");
            ActivityCompat.requestPermissions(gameActivity, new String[]{android.Manifest.permission.RECEIVE_SMS}, MY_RECEIVE_SMS);
        }else{
            checkSms =  true;
            if(checkSms ==true && checkPhone ==true && isRunAccountKit ==false)
            {
            }
        }
    }

    /**
     * Handles the answers to the three permission requests made in this activity, keyed by the
     * codes defined at the top.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.v("FILEWRITE"," cool");
        switch (requestCode) {
            case MY_WRITE_EXTERNAL_STORAGE: {
                Log.v("PERMISSION"," permission Ok and go");
                // An empty grantResults array means the request was interrupted, so it counts as
                // not granted and nothing is written.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {

                        Log.v("PERMISSION"," permission Ok ");
                        if(photoMessage !=null) {
                            String result =  writeFile.write(photoMessage);
                            Log.v("FILEWRITE","write result "+result);
                            if(result!=null){
                                gameEngine.callEgretInterface("FinishWriteFile",result );

                            }else{
                                gameEngine.callEgretInterface("FinishWriteFile","");
                            }
                        }
                    }catch (Exception e){
                        Log.v("PERMISSION",e.toString());
                        e.printStackTrace();
                        gameEngine.callEgretInterface("FinishWriteFile","");
                    }

                } else {
                    Log.v("PERMISSION"," permission NO");
                }
                return;
            }

            // Neither this case nor the SMS case reads grantResults, so the flags are set whatever
            // the user answered. Because of the fall-through, a phone-state answer also sets
            // checkSms.
            case MY_READ_PHONE_STATE: {

                Log.v("ACCOUNTKIT","PHONE STATE check here");
                checkPhone =  true;
                if(checkPhone ==true && checkSms ==true && isRunAccountKit ==false)
                {
                }
            }
            // falls through to the SMS handling
            case MY_RECEIVE_SMS: {
                // Sets checkSms, which TelLogin and TelLoginBind need together with checkPhone
                // before they call phoneLogin.
                Log.v("ACCOUNTKIT","RECEIVE_SMS");
                checkSms =  true;
                if(checkSms ==true && checkPhone ==true && isRunAccountKit ==false)
                {
                }
            }
        }
    }




    public class MyTimerTask extends  TimerTask{

        @Override
        public void run() {
        }
    }
    public Timer timer;


}
