/*
 * Bridges a native game layer to the Facebook Android SDK. Static entry points start logins, share
 * and game-request dialogs, a like button and Graph API calls, and every outcome returns through
 * the four native callbacks. The constructor must run first, since it stores the activity, context
 * and layout in the shared s_instance that every static method reads. Init must follow, because it
 * creates the callback manager that the dialog callbacks and onActivityResult depend on. Graph API
 * calls all pass through StartGraphApiRequest and come back asynchronously to
 * HandleGraphApiResponse, which forwards the JSON text or an error, while UI work is posted to the
 * activity's UI thread.
 */
package com.solsatra.GLSocialLib.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareDialog;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class FacebookAndroidGLSocialLib {

    /**
     * Chooses which GraphRequest factory StartGraphApiRequest uses, and so the HTTP method of the
     * call.
     */
    enum GAPI_OPERATION {
        GET,
        POST,
        DELETE
    }
    
    /**************** CONSTANTS *********************/
    
    
    public static final int LOGIN_REQUEST_CODE   = 0xface;
    public static final int SHARE_REQUEST_CODE   = 0xfacf;
    public static final int LIKE_REQUEST_CODE    = 0xfad1;
    public static final int REQUEST_REQUEST_CODE = 0xfad2;
    
    private static final String K_USER_FRIENDS_PERMISSION = "user_friends";
    
    /* GRAPH API Tags */
    private static final String K_GAPI_ME_PATH               = "me";
    /**
     * Prefixed directly to a comma-separated id list, so ids "1,2" give the path "?ids=1,2", which
     * asks for several objects in one request instead of a path under "me".
     */
    private static final String K_GAPI_IDS_PATH              = "?ids=";
    private static final String K_GAPI_FRIENDS_PATH          = "/friends";
    private static final String K_GAPI_SCORES_PATH           = "/scores";
    private static final String K_GAPI_LIKES_PATH            = "/likes";
    private static final String K_GAPI_PHOTOS_PATH           = "/photos";
    private static final String K_GAPI_FEED_PATH             = "/feed";
    private static final String K_GAPI_VIDEOS_PATH           = "/videos";
    private static final String K_GAPI_ACHIEVEMENTS_PATH     = "/achievements";
    
    /**
     * Bundle key under which a comma-separated list of requested fields is sent; a field may carry
     * modifiers, as in "picture.type(large)".
     */
    private static final String K_GAPI_FIELDS = "fields";

    private static final String K_GAPI_NAME_FIELD            = "name";
    private static final String K_GAPI_FIRST_NAME_FIELD      = "first_name";
    private static final String K_GAPI_LAST_NAME_FIELD       = "last_name";
    private static final String K_GAPI_LOCALE_FIELD          = "locale";
    private static final String K_GAPI_ID_FIELD              = "id";
    private static final String K_GAPI_WEBSITE_FIELD         = "website";
    private static final String K_GAPI_CAN_POST_FIELD        = "can_post";
    private static final String K_GAPI_TALKING_ABOUT_COUNT_FIELD = "talking_about_count";
    private static final String K_GAPI_GENDER_FIELD          = "gender";
    private static final String K_GAPI_CATEGORY_FIELD        = "category";
    private static final String K_GAPI_LINK_FIELD            = "link";
    private static final String K_GAPI_CREATED_TIME_FIELD    = "created_time";
    private static final String K_GAPI_COVER_FIELD           = "cover";
    private static final String K_GAPI_UPDATED_TIME_FIELD    = "updated_time";
    private static final String K_GAPI_LIKES_FIELD           = "likes";
    private static final String K_GAPI_CAPTION_FIELD         = "caption";
    private static final String K_GAPI_DESCRIPTION_FIELD     = "description";
    private static final String K_GAPI_MESSAGE_FIELD         = "message";
    private static final String K_GAPI_CONTENT_TYPE_FIELD    = "contentType";
    private static final String K_GAPI_PRIVACY_FIELD         = "privacy";
    private static final String K_GAPI_PICTURE_FIELD         = "picture";
    private static final String K_GAPI_DATA_FIELD            = "data";
    private static final String K_GAPI_COMMENTS_FIELD        = "comments";
    private static final String K_GAPI_TITLE_FIELD           = "title";
    private static final String K_GAPI_OFFSET_FIELD          = "offset";
    private static final String K_GAPI_LIMIT_FIELD           = "limit";
    private static final String K_GAPI_SCORE_FIELD           = "score";
    private static final String K_GAPI_ACHIEVEMENT_FIELD     = "achievement";
    private static final String K_GAPI_FROM_FIELD            = "from";
    private static final String K_GAPI_PUBLISH_TIME_FIELD    = "publish_time";
    private static final String K_GAPI_APPLICATION_FIELD     = "application";
    
    /**************** MEMBERS *********************/
    
    // Facebook callback manager and callbacks
    private static CallbackManager s_callbackManager = null;
    /**
     * Each callback is created lazily on first use and then reused, so every login, share or game
     * request dialog reports through the same handler.
     */
    private static FacebookCallback<LoginResult> s_loginCallback = null;
    private static FacebookCallback<Sharer.Result> s_shareCallback = null;
    private static FacebookCallback<GameRequestDialog.Result> s_gameRequestCallback = null;
    
    /**
     * Holds the last constructed instance; every static entry point reads its activity, context or
     * layout, so calling one before the constructor fails with a null reference.
     */
    static FacebookAndroidGLSocialLib s_instance = null;
    
    /**
     * Single Graph API completion handler shared by every request; it hands each response to
     * HandleGraphApiResponse.
     */
    private static GraphRequest.Callback s_requestCallback = null;
    
    /**
     * Non-null only between ShowLikeButton and HideLikeButton; hiding drops the view so that the
     * next show builds a fresh one.
     */
    static LikeView s_likeView = null;
    
    /**
     * Login, dialogs and all UI-thread posting run against this activity.
     */
    Activity m_activity = null;
    private Context m_context = null;
    
    /**
     * Host layout for the like button; the margins set in ShowLikeButton place the button relative
     * to this layout's top-left corner.
     */
    RelativeLayout m_frameLayout = null;
    
    /**************** FUNCTIONS *******************/
    
    public FacebookAndroidGLSocialLib(Activity activity, Context context, ViewGroup frameLayout)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: In constructor");
        
        m_activity = activity;
        m_context = context;
        // The layout passed in must really be a RelativeLayout, otherwise this cast throws
        // ClassCastException.
        m_frameLayout = (RelativeLayout)frameLayout;

        // Stored before SDK initialization because the next line reads the context through
        // s_instance.
        s_instance = this;
        FacebookSdk.sdkInitialize(s_instance.m_context);
    }
    
    /*
     * Called when an activity finishes and Facebook needs to process the result internally
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: onActivityResult");
        
        // The host activity must forward its results here, and the callback manager passes them to
        // whichever login, share or game request callbacks were registered. The manager exists
        // only after Init, so a result that arrives earlier is just logged as an error.
        if(s_callbackManager != null){
        
            s_callbackManager.onActivityResult(requestCode, resultCode, data);
        
        } else{
            ConsoleAndroidGLSocialLib.Log_Fatal_Error("FacebookAndroidGLSocialLib: CallbackManager is invalid and onActivityResult can't be handled");
        }
    }
    
    /**************** NATIVE METHODS *********************/
    
    public native static void nativeOnFBFailWithError(String sError);

    /**
     * Receives either Graph API JSON text or a plain status string such as "approved" or "Init
     * Finished", so the native side must tell them apart by content.
     */
    public native static void nativeOnFBDataLoad(String sData);

    /**
     * Completion and cancellation of login, share and game request dialogs all arrive through this
     * pair, with no indication of which dialog produced them.
     */
    public native static void nativeOnFBDialogDidComplete();

    public native static void nativeOnFBDialogDidNotComplete();
    
    /**************** PUBLIC STATIC METHODS *********************/
    
    public static void Init()
    {
        // The app-link fetch is only posted to the UI thread, so "Init Finished" may reach native
        // code before the deferred-link message does. The callback manager created here must exist
        // before any login, share or game request starts.
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Init");
        
        FetchDeferredAppLinkData();
        
        s_callbackManager = CallbackManager.Factory.create();
        
        nativeOnFBDataLoad("Init Finished");
    }
        
    public static void Login(String permissions, boolean writePermission)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Login");
        
        // The string is split on commas without trimming: "email,public_profile" gives two
        // permissions, while "email, public_profile" keeps a leading space in the second. An empty
        // string yields a single empty permission.
        LoginInternal(Arrays.asList(permissions.split(",")), writePermission);
    }
    
    public static void Logout()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Logout");
        
        // Logout runs on the UI thread, and nothing is reported back to native code when it
        // finishes.
        Runnable logoutActivity = new Runnable() {
            public void run() {
                LoginManager.getInstance().logOut();
            }
        };
        
        s_instance.m_activity.runOnUiThread(logoutActivity);
    }
    
    public static boolean IsLoggedIn()
    {
        // Only the presence of a current token is tested.
        return AccessToken.getCurrentAccessToken() != null;
    }
    
    public static void RequestName()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestName");
        
        Bundle params = new Bundle();
        // The result arrives later through nativeOnFBDataLoad as the JSON of the "me" object,
        // holding these three fields.
        params.putString(K_GAPI_FIELDS, K_GAPI_NAME_FIELD + "," + K_GAPI_FIRST_NAME_FIELD + "," + K_GAPI_LAST_NAME_FIELD);
        
        StartGraphApiRequest(K_GAPI_ME_PATH, params, GAPI_OPERATION.GET);
    }
    
    public static void RequestAppId()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestAppId");
        
        // The app ID is read from the token, so without a login this reports an error instead. On
        // success the bare ID string is passed to nativeOnFBDataLoad, not JSON.
        if(AccessToken.getCurrentAccessToken() == null){
            nativeOnFBFailWithError("FacebookAndroidGLSocialLib: Access token invalid");
            return;
        }
        nativeOnFBDataLoad(AccessToken.getCurrentAccessToken().getApplicationId());
    }
    
    public static void RequestPicture(String pictureType)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestPicture");
        
        Bundle params = new Bundle();
        
        // pictureType is inserted verbatim, so "large" gives the field "picture.type(large)".
        String pictureField = K_GAPI_PICTURE_FIELD + ".type(" + pictureType + ")";
        
        params.putString(K_GAPI_FIELDS, pictureField);
        
        StartGraphApiRequest(K_GAPI_ME_PATH, params, GAPI_OPERATION.GET);
    }
    
    public static void RequestCoverImage()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestCoverImage");
        
        Bundle params = new Bundle();
        params.putString(K_GAPI_FIELDS, K_GAPI_COVER_FIELD);
        StartGraphApiRequest(K_GAPI_ME_PATH, params, GAPI_OPERATION.GET);
    }
    
    public static String GetUid()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: GetUid");
        // Returns synchronously, and an empty string means there is no current token.
        if(AccessToken.getCurrentAccessToken() == null)
            return "";
        return AccessToken.getCurrentAccessToken().getUserId();
    }
    
    public static String GetAccessToken()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: GetAccessToken");
        
        // Returns an empty string when logged out, otherwise the raw token text.
        return AccessToken.getCurrentAccessToken() != null ? 
                AccessToken.getCurrentAccessToken().getToken() :
                "";
    }
    
    public static void RequestLocale()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestLocale");
        
        Bundle params = new Bundle();
        params.putString(K_GAPI_FIELDS, K_GAPI_LOCALE_FIELD);
        StartGraphApiRequest(K_GAPI_ME_PATH, params, GAPI_OPERATION.GET);
    }
    
    public static void RequestFriendsIDs(int idsNo)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestFriendsIDs");
        
        Bundle params = new Bundle();
        params.putString(K_GAPI_FIELDS, K_GAPI_ID_FIELD);
        // idsNo becomes the page size, so 25 asks for at most 25 friend ids in one "me/friends"
        // page.
        params.putString(K_GAPI_LIMIT_FIELD, Integer.toString(idsNo));
        StartGraphApiRequest(K_GAPI_ME_PATH + K_GAPI_FRIENDS_PATH, params, GAPI_OPERATION.GET);
    }
    
    public static void RequestFriendsData(int offset, int limit, int imageSize)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestFriendsData(III)");
        
        // imageSize sets both sides of a square picture, so 64 gives
        // "picture.type(square).height(64).width(64)".
        String pictureField = K_GAPI_PICTURE_FIELD + ".type(square)" + ".height(" + Integer.toString(imageSize) + ").width(" + Integer.toString(imageSize) + ")";
        String fieldsString = K_GAPI_ID_FIELD + "," + 
                K_GAPI_NAME_FIELD + "," + 
                K_GAPI_FIRST_NAME_FIELD + "," +
                K_GAPI_LAST_NAME_FIELD + "," +
                K_GAPI_GENDER_FIELD + "," +
                pictureField + "," + 
                K_GAPI_UPDATED_TIME_FIELD;
        
        Bundle params = new Bundle();
        params.putString(K_GAPI_FIELDS, fieldsString);
        // offset and limit page through the friends list; for example, offset 20 with limit 10
        // asks for entries 21 to 30.
        params.putString(K_GAPI_OFFSET_FIELD, Integer.toString(offset));
        params.putString(K_GAPI_LIMIT_FIELD, Integer.toString(limit));
        StartGraphApiRequest(K_GAPI_ME_PATH + K_GAPI_FRIENDS_PATH, params, GAPI_OPERATION.GET);
    }
    
    public static void RequestFriendsData(String ids, int imageSize)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestFriendsData(SI)");
        
        // Requests the same fields as the paged overload but by id list, so ids "11,22" give the
        // path "?ids=11,22", with no offset or limit.
        String idsString = K_GAPI_IDS_PATH + ids;
        String pictureField = K_GAPI_PICTURE_FIELD + ".type(square)" + 
                ".height(" + Integer.toString(imageSize) + ").width(" + Integer.toString(imageSize) + ")";
        String fieldsString = K_GAPI_ID_FIELD + "," + 
                K_GAPI_NAME_FIELD + "," + 
                K_GAPI_FIRST_NAME_FIELD + "," +
                K_GAPI_LAST_NAME_FIELD + "," +
                K_GAPI_GENDER_FIELD + "," +
                pictureField + "," + 
                K_GAPI_UPDATED_TIME_FIELD;
        
        Bundle params = new Bundle();
        params.putString(K_GAPI_FIELDS, fieldsString);
        StartGraphApiRequest(idsString, params, GAPI_OPERATION.GET);
    }
    
    public static void RequestFriendsName(String ids)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestFriendsName");
        
        // A lighter variant that asks only for the id and name of each listed object.
        String idsString = K_GAPI_IDS_PATH + ids;
        Bundle params = new Bundle();
        params.putString(K_GAPI_FIELDS, K_GAPI_ID_FIELD + "," + K_GAPI_NAME_FIELD);
        StartGraphApiRequest(idsString, params, GAPI_OPERATION.GET);
    }
    
    public static void RequestAppDetails()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestAppDetails");
        
        // The app's own object is addressed by the ID from the token, so this needs a login. With
        // null parameters, no field list is sent.
        if(AccessToken.getCurrentAccessToken() == null){
            nativeOnFBFailWithError("FacebookAndroidGLSocialLib: Access token invalid");
            return;
        }
        StartGraphApiRequest(AccessToken.getCurrentAccessToken().getApplicationId(), null, GAPI_OPERATION.GET);
    }
    
    public static void RequestFriendScore(String friendId)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestFriendScore");
        
        // An empty friendId means the current user: "" gives "me/scores" and "123" gives
        // "123/scores".
        final String scoresPath = friendId.isEmpty() ? 
                                 K_GAPI_ME_PATH + K_GAPI_SCORES_PATH :
                                 friendId + K_GAPI_SCORES_PATH;
        StartGraphApiRequest(scoresPath, null, GAPI_OPERATION.GET);
    }
    
    public static void RequestAppScores(String friendId)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestAppScores");
        
        // Unlike RequestFriendScore, an empty friendId here selects the app's score list,
        // "<appId>/scores", which needs the token for the app ID. A non-empty id skips that token
        // check.
        if(!friendId.isEmpty()){
            String scoresPath = friendId + K_GAPI_SCORES_PATH;
            StartGraphApiRequest(scoresPath, null, GAPI_OPERATION.GET);
        } else{
            if(AccessToken.getCurrentAccessToken() == null){
                nativeOnFBFailWithError("FacebookAndroidGLSocialLib: Access token invalid");
                return;
            }
            String scoresPath = AccessToken.getCurrentAccessToken().getApplicationId() + K_GAPI_SCORES_PATH;
            StartGraphApiRequest(scoresPath, null, GAPI_OPERATION.GET);
        }
    }
    
    public static void UpdateScore(int highScore)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: UpdateScore");
        
        Bundle params = new Bundle();
        // Stored as an int parameter, so a score of 1500 is posted as score=1500 to "me/scores".
        params.putInt(K_GAPI_SCORE_FIELD, highScore);
        
        StartGraphApiRequest(K_GAPI_ME_PATH + K_GAPI_SCORES_PATH, params, GAPI_OPERATION.POST);
    }
    
    public static void DeleteScore()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: DeleteScore");
        
        // No parameters are sent, and the outcome, like that of every Graph call, comes back
        // through HandleGraphApiResponse.
        StartGraphApiRequest(K_GAPI_ME_PATH + K_GAPI_SCORES_PATH, null, GAPI_OPERATION.DELETE);
    }
    
    public static void RequestFriendLikes(String friendId)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestFriendLikes");
        
        // friendId is used as given, so "123" gives "123/likes". An empty id is not replaced by
        // "me" as it is in the score and achievement requests.
        String likesPath = friendId + K_GAPI_LIKES_PATH;
        
        Bundle params = new Bundle();
        // Asks for these fields of each liked object, joined into one comma-separated list.
        params.putString( K_GAPI_FIELDS,
                K_GAPI_CAN_POST_FIELD + "," +
                K_GAPI_CREATED_TIME_FIELD + "," +
                K_GAPI_COVER_FIELD + "," +
                K_GAPI_DESCRIPTION_FIELD + "," +
                K_GAPI_ID_FIELD + "," +
                K_GAPI_LINK_FIELD + "," +
                K_GAPI_NAME_FIELD + "," +
                K_GAPI_TALKING_ABOUT_COUNT_FIELD + "," +
                K_GAPI_WEBSITE_FIELD + "," +
                K_GAPI_CATEGORY_FIELD
                );
        
        StartGraphApiRequest(likesPath, params, GAPI_OPERATION.GET);
    }
    
    public static void HasPermission(String permission)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: HasPermission");
        
        // Reports through the native callbacks. The granted list is checked first, so a permission
        // found on both lists reads as "approved". The token check guards the two helpers, which
        // read the token without testing it.
        if(AccessToken.getCurrentAccessToken() == null){
            nativeOnFBFailWithError("Active session null");
            return;
        }
        if(HasGrantedPermission(permission)){
            nativeOnFBDataLoad("approved");
            return;
        }
        if(HasDeclinedPermission(permission)){
            nativeOnFBDataLoad("declined");
            return;
        }
        nativeOnFBDataLoad("not asked");
    }
    
    /**
     * Synchronous twin of HasPermission that returns a code instead of calling native code.
     */
    public static int HasPermissionInternal(String permission)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: HasPermissionInternal");
        
        // -1: no session, 1: granted, 0: declined, 2: not asked
        if(AccessToken.getCurrentAccessToken() == null){
            return -1;
        }
        if(HasGrantedPermission(permission)){
            return 1;
        }
        if(HasDeclinedPermission(permission)){
            return 0;
        }
        return 2;
    }
        
    public static void RequestPermissions(String permissions, boolean isRead)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestPermissions");
        
        // isRead is inverted to pick the login flavour: true asks for read permissions and false
        // for publish permissions, through the same login callback that Login uses.
        LoginInternal(Arrays.asList(permissions.split(",")), !isRead);
    }
    
    public static void PostToWall(String link, boolean nativeDialog)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostToWall");
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: link: " + link);
        
        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
        .setContentUrl(Uri.parse(link))
        .build();
        
        // true forces ShareDialog.Mode.NATIVE, while false lets the SDK pick the mode. The result
        // comes back through the share callback, not through the Graph response path.
        ShareInternal(shareLinkContent, nativeDialog == true ? ShareDialog.Mode.NATIVE : ShareDialog.Mode.AUTOMATIC );
    }
    
    public static void PostToWallWithoutDialog(String msg, String link, String title, String pictureUrl, String description, String gameName)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostToWallWithoutDialog");
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: msg: " + msg);
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: link: " + link);
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: title: " + title);
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: pictureUrl: " + pictureUrl);
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: description: " + description);
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: gameName: " + gameName);
        
        // Posts straight to "me/feed" through the Graph API with no dialog. Completion therefore
        // arrives via nativeOnFBDataLoad or nativeOnFBFailWithError rather than through the dialog
        // callbacks.
        Bundle feedParams = new Bundle();
        feedParams.putString(K_GAPI_LINK_FIELD, link);
        feedParams.putString(K_GAPI_NAME_FIELD, title);
        feedParams.putString(K_GAPI_PICTURE_FIELD, pictureUrl);
        // An empty gameName falls back to a fixed caption, and any other value becomes the
        // caption.
        if(gameName.isEmpty())
            feedParams.putString(K_GAPI_CAPTION_FIELD, "by Solsatra");
        else
            feedParams.putString(K_GAPI_CAPTION_FIELD, gameName);
        feedParams.putString(K_GAPI_DESCRIPTION_FIELD, description);
        feedParams.putString(K_GAPI_MESSAGE_FIELD, msg);
        
        StartGraphApiRequest(K_GAPI_ME_PATH + K_GAPI_FEED_PATH, feedParams, GAPI_OPERATION.POST);
    }
    
    public static void PostPhotoToWallWithoutDialog(byte[] picture, String caption)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostPhotoToWallWithoutDialog");
        
        // The bytes must hold an encoded image that BitmapFactory can read. If decoding fails, the
        // null result is only logged and the request is still sent.
        Bitmap photo = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        
        if(photo == null){
            ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Bitmap is nil");
        }
        
        Bundle feedParams = new Bundle();
        feedParams.putParcelable(K_GAPI_PICTURE_FIELD, photo);
        
        feedParams.putString(K_GAPI_MESSAGE_FIELD, caption);
        
        StartGraphApiRequest(K_GAPI_ME_PATH + K_GAPI_PHOTOS_PATH, feedParams, GAPI_OPERATION.POST);
    }
    
    public static void PostOpenGraphAction(String namespace, String action, String object, String objectName)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostOpenGraphAction");
        
        // Builds an Open Graph action path: namespace "mygame" and action "defeat" give
        // "me/mygame:defeat". The object value is sent under the key objectName, for example
        // "boss".
        String actionString = namespace + ":" + action;
        String postPath = "me/" + actionString; 
        
        Bundle feedParams = new Bundle();
        feedParams.putString(objectName, object);
        
        StartGraphApiRequest(postPath, feedParams, GAPI_OPERATION.POST);
    }
    
    public static void UploadVideo(String filePath, String videoTitle, String videoDesc, String contentType, String privacy)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: UploadVideo");
        
        File videoFile = new File(filePath);
        
        // Each precondition failure reports an error and returns before any request is built, so
        // native code gets one error call and no Graph response.
        if(!videoFile.exists()){
            nativeOnFBFailWithError("File does not exist!");
            return;
        }
        if(videoTitle.isEmpty()){
            nativeOnFBFailWithError("Title must be defined!");
            return;
        }
        
        ParcelFileDescriptor descriptor = null;
        
        try{
            // The file can still be missing or unreadable between the exists check and this open.
            // That case reports "File not found!" and returns as well.
            descriptor = ParcelFileDescriptor.open(videoFile, ParcelFileDescriptor.MODE_READ_ONLY);
            
        } catch (FileNotFoundException e){
            nativeOnFBFailWithError("File not found!");
            return;
        }
        
        Bundle params = new Bundle();
        
        // The read-only descriptor is keyed by the file's own name, so "/sdcard/clip.mp4" goes
        // into the bundle under "clip.mp4".
        params.putParcelable(videoFile.getName(), descriptor);
        
        params.putString(K_GAPI_TITLE_FIELD, videoTitle);
        params.putString(K_GAPI_DESCRIPTION_FIELD, videoDesc);
        
        // Privacy and content type are optional, and empty strings leave them out of the request
        // entirely.
        if(!privacy.isEmpty())
            params.putString(K_GAPI_PRIVACY_FIELD, privacy);
        if(!contentType.isEmpty())
            params.putString(K_GAPI_CONTENT_TYPE_FIELD, contentType);
        
        StartGraphApiRequest(K_GAPI_ME_PATH + K_GAPI_VIDEOS_PATH, params, GAPI_OPERATION.POST);
    }
    
    public static void RequestFriendAchievements(String friendId)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestFriendAchievements");
        
        // An empty friendId means the current user, so "" gives "me/achievements" and "123" gives
        // "123/achievements".
        final String achievementsPath = friendId.isEmpty() ? 
                K_GAPI_ME_PATH + K_GAPI_ACHIEVEMENTS_PATH :
                friendId + K_GAPI_ACHIEVEMENTS_PATH;
                
        Bundle params = new Bundle();
        params.putString(K_GAPI_FIELDS, K_GAPI_ID_FIELD + ","
                + K_GAPI_FROM_FIELD + ","
                + K_GAPI_PUBLISH_TIME_FIELD + ","
                + K_GAPI_APPLICATION_FIELD + ","
                + K_GAPI_LIKES_FIELD + ","
                + K_GAPI_DATA_FIELD + ","
                + K_GAPI_COMMENTS_FIELD);

        StartGraphApiRequest(achievementsPath, params, GAPI_OPERATION.GET);
    }
    
    public static void RequestAddAchievement(String achievementUrl)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestAddAchievement");
        
        Bundle params = new Bundle();
        // The achievement is identified by its URL. Add and delete send the same parameter to the
        // same path and differ only in HTTP method.
        params.putString(K_GAPI_ACHIEVEMENT_FIELD, achievementUrl); 

        StartGraphApiRequest(K_GAPI_ME_PATH + K_GAPI_ACHIEVEMENTS_PATH, params, GAPI_OPERATION.POST);
    }
    
    public static void RequestDeleteAchievement(String achievementUrl)
    {        
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestDeleteAchievement");
        
        Bundle params = new Bundle();
        params.putString(K_GAPI_ACHIEVEMENT_FIELD, achievementUrl);
        
        StartGraphApiRequest(K_GAPI_ME_PATH + K_GAPI_ACHIEVEMENTS_PATH, params, GAPI_OPERATION.DELETE);
    }
    
    public static void SendGameRequest(String to, String message, String title)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: SendGameRequest");
        
        GameRequestContent.Builder builder = new GameRequestContent.Builder()
        .setMessage(message)
        .setTitle(title);
        
        // A comma list such as "11,22" picks exactly those recipients. An empty string instead
        // applies the APP_NON_USERS filter to the dialog's choices.
        if(!to.isEmpty())
            builder.setRecipients(Arrays.asList(to.split(",")));
        else
            builder.setFilters(GameRequestContent.Filters.APP_NON_USERS);
        
        // The dialog itself is shown on the UI thread by SendGameRequestInternal, and its result
        // arrives through the game request callback.
        SendGameRequestInternal(builder.build());
    }    
    
    public static void ShowLikeButton(final String url, final int width, final int height, final int x, final int y)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: ShowLikeButton");
        
        Runnable likeButtonActivity = new Runnable() {
            // Builds the view only on first use, and later shows reuse it. The view is pointed at
            // url as an Open Graph object each time.
            public void run(){
                RegisterLikeButton();
                
                s_likeView.setObjectIdAndType(url, LikeView.ObjectType.OPEN_GRAPH);
                
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                // x and y become the left and top margins inside the RelativeLayout, so (100, 50)
                // puts the button's corner 100 pixels right and 50 pixels down.
                params.setMargins(x, y, 0, 0);
                
                s_likeView.setLayoutParams(params);
                // A repeated show only moves the button, which is already on the layout.
                if(s_likeView.getParent() == null)
                    s_instance.m_frameLayout.addView(s_likeView);
                
                s_likeView.setVisibility(View.VISIBLE);
            }
        };
        
        s_instance.m_activity.runOnUiThread(likeButtonActivity);
    }
    
    public static void HideLikeButton()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: HideLikeButton");
        
        Runnable likeButtonActivity = new Runnable() {
            public void run(){
                // Removing and nulling the view means the next ShowLikeButton creates and re-adds
                // a new one. The null check makes a repeated hide do nothing.
                if(s_likeView != null && s_instance.m_frameLayout != null){
                    s_instance.m_frameLayout.removeView(s_likeView);
                    s_likeView = null;
                }
            }
        };
        
        s_instance.m_activity.runOnUiThread(likeButtonActivity);
    }
    
    public static boolean IsLikeButtonVisible()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: IsLikeButtonVisible");
        
        // Reads the static view on the calling thread. It returns true only while the view exists
        // and it and all its ancestors are visible and attached to a window.
        if(s_likeView != null)
            return s_likeView.isShown();
        return false;
    }
    
    public static boolean CanPresentShareDialog()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: CanPresentShareDialog");
        
        // An empty link content is used just to ask whether native mode is available, without
        // preparing real content.
        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
        .build();
        
        return new ShareDialog(s_instance.m_activity).canShow(shareLinkContent, ShareDialog.Mode.NATIVE);
        
    }
    
    /**************** PRIVATE STATIC METHODS ***************/
    
    private static void FetchDeferredAppLinkData()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: FetchDeferredAppLinkData");
        
        Runnable openFBActivity = new Runnable() {
            public void run(){
                // The handler ignores the fetched data, which may be null, and reports the same
                // fixed message either way.
                AppLinkData.fetchDeferredAppLinkData(s_instance.m_context,
                        new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData)
                    {
                        nativeOnFBDataLoad("Registered for deffered app link");
                    }
                });
            }
        };
        
        s_instance.m_activity.runOnUiThread(openFBActivity);
    }
    
    static void RegisterLoginResponse()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RegisterLoginResponse");
        
        // The callback is built once but registered on every login. Registration needs
        // s_callbackManager from Init to route the activity result.
        if(s_loginCallback == null){
            
            s_loginCallback = new FacebookCallback<LoginResult>()
            {
                @Override
                public void onSuccess(LoginResult loginResult){
                    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: LoginResult onSuccess");
                    nativeOnFBDialogDidComplete();
                }

                @Override
                public void onCancel(){
                    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: LoginResult onCancel");
                    nativeOnFBDialogDidNotComplete();
                }

                @Override
                public void onError(FacebookException error){
                    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: LoginResult onError");
                    nativeOnFBFailWithError("Login error: " + error.toString());
                }
            };
        }
        
        LoginManager.getInstance().registerCallback(
                s_callbackManager, 
                s_loginCallback
                );
    }
    
    /**
     * Shared by Login and RequestPermissions; publish and read logins are separate SDK calls,
     * chosen by the flag.
     */
    private static void LoginInternal(final List<String> permissions, final boolean withPublishPermissions)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: LoginInternal");
        
        Runnable openFBActivity = new Runnable() {
            public void run(){
                // Registering before the login call puts the callback in place before the login
                // activity can return.
                RegisterLoginResponse();
                if(withPublishPermissions)
                    LoginManager.getInstance().logInWithPublishPermissions(s_instance.m_activity, permissions);
                else
                    LoginManager.getInstance().logInWithReadPermissions(s_instance.m_activity, permissions);
            }
        };
        
        // Returns before the login screen appears, and the outcome arrives later through the login
        // callback.
        s_instance.m_activity.runOnUiThread(openFBActivity);
    }
    
    static void RegisterShareResponse(ShareDialog shareDialog)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RegisterShareResponse");
        
        // One callback serves all share dialogs. Because ShareInternal makes a new dialog each
        // time, the callback is registered on each one.
        if(s_shareCallback == null){
            
            s_shareCallback = new FacebookCallback<Sharer.Result>()
            {
                @Override
                public void onSuccess(Sharer.Result result)
                {
                    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: ShareDialog onSuccess");
                    nativeOnFBDialogDidComplete();
                }
            
                @Override
                public void onCancel()
                {
                    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: ShareDialog onCancel");
                    nativeOnFBDialogDidNotComplete();
                }
            
                @Override
                public void onError(FacebookException error)
                {
                    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: ShareDialog onError");
                    nativeOnFBFailWithError("Share error: " + error.toString());
                }
            };
        }
        
        shareDialog.registerCallback(s_callbackManager, s_shareCallback);
    }
    
    private static void ShareInternal(final ShareContent content, final ShareDialog.Mode mode)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: ShareInternal");
        
        Runnable openFBActivity = new Runnable() {
            public void run(){
                // A fresh dialog is built for each share and registered before show, so its result
                // can be routed.
                ShareDialog shareDialog = new ShareDialog(s_instance.m_activity);
                RegisterShareResponse(shareDialog);
                shareDialog.show(content, mode);
            }
        };
        s_instance.m_activity.runOnUiThread(openFBActivity);
    }
    
    static void RegisterGameRequestResponse(GameRequestDialog gameRequestDialog)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RegisterGameRequestResponse");
        
        // Follows the same lazy pattern as the share callback, and each new GameRequestDialog gets
        // its own registration.
        if(s_gameRequestCallback == null){
            s_gameRequestCallback = new FacebookCallback<GameRequestDialog.Result>()
            {
                @Override
                public void onSuccess(GameRequestDialog.Result result)
                {   
                    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: GameRequestResult onSuccess");
                    nativeOnFBDialogDidComplete();
                }
            
                @Override
                public void onCancel()
                {
                    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: GameRequestResult onCancel");
                    nativeOnFBDialogDidNotComplete();
                }
            
                @Override
                public void onError(FacebookException error)
                {
                    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: GameRequestResult onError");
                    nativeOnFBFailWithError("Game request error: " + error.toString());
                }
            
            };
        }
        gameRequestDialog.registerCallback(s_callbackManager, s_gameRequestCallback);
    }
    
    private static void SendGameRequestInternal(final GameRequestContent gameRequestContent)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: SendGameRequestInternal");
        
        Runnable openFBActivity = new Runnable() {
            public void run(){
                GameRequestDialog requestDialog = new GameRequestDialog(s_instance.m_activity);
                RegisterGameRequestResponse(requestDialog);
                requestDialog.show(gameRequestContent);
            }
        };
        
        s_instance.m_activity.runOnUiThread(openFBActivity);
    }
    
    static void RegisterLikeButton()
    {
        if(s_likeView == null){
            // Created with the stored context on the UI thread, and errors from the button are
            // forwarded to nativeOnFBFailWithError.
            s_likeView = new LikeView(s_instance.m_context);
            
            s_likeView.setOnErrorListener(new LikeView.OnErrorListener() {
                @Override
                public void onError(FacebookException error)
                {
                    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: LikeButton onError");
                    nativeOnFBFailWithError("Like button error: " + error.toString());
                }
            });
        }
    }
    
    private static void StartGraphApiRequest(final String path, final Bundle parameters, final GAPI_OPERATION operation)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: StartGraphApiRequest");
        
        // Built once on the first request and shared by all later ones.
        if(s_requestCallback == null){
            s_requestCallback = new GraphRequest.Callback()
            {
            
                @Override
                public void onCompleted(GraphResponse response)
                {
                    HandleGraphApiResponse(response);
                }
            };
        }
        
        GraphRequest graphRequest = null;
        
        switch(operation){
            case GET :
                // GET and DELETE use the SDK factories, while POST uses the plain constructor with
                // null parameters; the parameters are then set below, as for the other methods.
                // The current token is passed as it is, even when null.
                graphRequest = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), path, s_requestCallback);
                break;
            case POST:
                graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), path, null, HttpMethod.POST, s_requestCallback);
                break;
            case DELETE:
                graphRequest = GraphRequest.newDeleteObjectRequest(AccessToken.getCurrentAccessToken(), path, s_requestCallback);
                break;
            // Not reached for the three enum values; it mirrors GET.
            default:
                graphRequest = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), path, s_requestCallback);
        }
        
        // Requests without a Bundle, such as DeleteScore, keep whatever parameters the SDK request
        // already has.
        if(parameters != null){
            graphRequest.setParameters(parameters);
        }
        
        // Returns at once, and the response is delivered later to s_requestCallback.
        graphRequest.executeAsync();
    }
    
    static void HandleGraphApiResponse(GraphResponse response)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: HandleGraphApiResponse");
        
        // Checks run in order: missing response, API error, missing JSON. Only when all three pass
        // is the JSON text forwarded, so each response yields exactly one native call.
        if(response == null){
            nativeOnFBFailWithError    ("FacebookAndroidGLSocialLib: GraphApi response is null");
            return;
        }
        
        FacebookRequestError error = response.getError();
        if(error != null){
            // The developer-facing message is preferred, and the user-facing one is used when it
            // is null. Both get the class-name prefix.
            if(error.getErrorMessage() != null)
                nativeOnFBFailWithError("FacebookAndroidGLSocialLib: " + error.getErrorMessage());
            else
                nativeOnFBFailWithError("FacebookAndroidGLSocialLib: " + error.getErrorUserMessage());
            return;
        }
        
        JSONObject jsonObject = response.getJSONObject();
        
        if(jsonObject == null){
            nativeOnFBFailWithError("FacebookAndroidGLSocialLib: GraphApi JSON object is null");
            return;
        }
        
        // The full response object is forwarded as JSON text for native code to parse.
        nativeOnFBDataLoad(jsonObject.toString());
    }
    
    private static boolean HasGrantedPermission(String permission)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: HasGrantedPermission");
        
        // Precondition: a current token must exist, as the callers check. The match is exact and
        // case-sensitive.
        for(String grantedPermission : AccessToken.getCurrentAccessToken().getPermissions()){
            if(permission.equals(grantedPermission))
                return true;
        }
        return false;
    }
    
    private static boolean HasDeclinedPermission(String permission)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: HasDeclinedPermission");
        
        // Has the same precondition and exact match as HasGrantedPermission, but runs over the
        // declined list.
        for(String declinedPermission : AccessToken.getCurrentAccessToken().getDeclinedPermissions()){
            if(permission.equals(declinedPermission))
                return true;
        }
        return false;
    }
}
