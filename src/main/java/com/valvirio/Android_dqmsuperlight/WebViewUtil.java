/*
 * Keeps one WebViewUtil instance that attaches a full-screen LinearLayout to the host activity
 * when the class loads, then places a single WebView inside it at a given position and size. The
 * instance methods post all view work to the UI thread through runOnUiThread, and all of them
 * share m_webView, so displayWebView must run before updateURL, loadHTMLString, setScrollEnabled
 * or removeWebView. Link taps inside the WebView either load in place, for a fixed set of page
 * names, or go to an external app through an ACTION_VIEW intent. The static helpers open URLs with
 * the same kind of intent.
 */
package com.valvirio.Android_dqmsuperlight;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/*
 * WebViewクラスのユーティリティクラス
 */
public class WebViewUtil {
    static final String TAG = "WebViewUtil";
    
    /**
     * Set on the UI thread by displayWebView and stays null until then; the other instance methods
     * use whatever view it last held.
     */
    private MyWebView m_webView;	// WebView本体
    private LinearLayout m_webLayout;	// WebViewを配置するLinearLayout
    /**
     * Set once in init and shared by the static helpers and the instance methods.
     */
    private static Activity act;
    /**
     * Created eagerly, and the static block below initialises it when the class loads, so
     * Monsters.getActivity() must already return the activity by the time this class is first
     * used.
     */
    private static WebViewUtil instance = new WebViewUtil();
    
    static {
    	instance.init();
    }

    private void init() {
        // Any exception here is only logged, so act or m_webLayout may stay unset for every later
        // call.
        try {
            act = (Activity)Monsters.getActivity();
            m_webLayout = new LinearLayout(act);
            // addContentView must run on the UI thread, so it is posted and the layout may not be
            // attached yet when init returns.
            act.runOnUiThread(new Runnable() { public void run() {
            	act.addContentView(m_webLayout, new LinearLayout.LayoutParams(
                           	 	LinearLayout.LayoutParams.MATCH_PARENT,
                           		LinearLayout.LayoutParams.MATCH_PARENT));
            }});

        } catch(Exception e) {
            Log.e(TAG, "", e);
        }
    }
    
    /*
     * java側でweb表示を行うためのメソッド
     */
    public static void launchUrl( String url )
    {
    	// Intentインスタンスを作成
    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    	// No catch here: if no app can handle the URI, startActivity's ActivityNotFoundException
    	// goes to the caller.
    	act.startActivity(intent);
    }
    
    /*
     * 外部webアプリを起動するためのメソッド
     */
    public static boolean urlScheme( String url, String appId )
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW); //アクションを指定します
        intent.setData(Uri.parse(url + appId)); //URIをセットします
        boolean opened = true;

        try {
        	Log.e("", "LINE");
            // Any exception from startActivity, such as no app handling the URI, makes the method
            // return false.
            act.startActivity(intent);
        } catch (Exception e) {
        	Log.e("", "ERROR");
        	opened = false;
        }
        return opened;
    }

    /**
     * Returns the singleton typed as Object, so callers can invoke the instance methods below on
     * it.
     */
    public static Object getJavaActivity()
    {
    	return instance;
    }
    
    //--------------------------------------------------------------
    // 以降はcocos2d-x側から呼び出すメソッドです
    //--------------------------------------------------------------
    
    /*
     * WebViewの作成および表示を行います
     */
    public void displayWebView(final int x, final int y, final int width, final int height)
    {
        act.runOnUiThread(new Runnable() { public void run() {
            m_webView = new MyWebView(act);
            // The view is added first so that getLayoutParams returns the
            // LinearLayout.LayoutParams made by addView; before that the cast below has nothing to
            // work on.
            m_webLayout.addView( m_webView );
            
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) m_webView.getLayoutParams();
            // Margins are measured from the layout's top-left, so x=10 and y=20 place the view 10
            // pixels right and 20 pixels down.
            linearParams.leftMargin = x;
            linearParams.topMargin = y;
            linearParams.width = width;
            linearParams.height = height;
            m_webView.setLayoutParams(linearParams);
         
            // 背景色設定
            m_webView.setBackgroundColor( Color.TRANSPARENT );
            // キャッシュを使わない
            m_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            m_webView.getSettings().setAppCacheEnabled(false);
            m_webView.getSettings().setLoadWithOverviewMode(true);
            m_webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            m_webView.getSettings().setDefaultTextEncodingName("UTF-8");
            m_webView.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
            m_webView.setBackgroundColor( 65535 );
            m_webView.getSettings().setBuiltInZoomControls(false);
            m_webView.getSettings().setJavaScriptEnabled(false);
            m_webView.getSettings().setSupportZoom(false);
            m_webView.getSettings().setDomStorageEnabled( false );
            m_webView.getSettings().setDatabaseEnabled( false );
             
            m_webView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean result = false;
                    // Down and up events go to the game view, which sees keys, back included, even
                    // while the WebView has focus; any other action returns false.
                    switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            result = Cocos2dxGLSurfaceView.getInstance().onKeyDown(keyCode, event);
                        } else {
                            result = Cocos2dxGLSurfaceView.getInstance().onKeyDown(keyCode, event);
                        }
                        break;
                    case KeyEvent.ACTION_UP:
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            result = Cocos2dxGLSurfaceView.getInstance().onKeyUp(keyCode, event);
                        } else {
                            result = Cocos2dxGLSurfaceView.getInstance().onKeyUp(keyCode, event);
                        }
                        break;
                    }
                    return result;
                }
             });
             
            m_webView.setWebViewClient(new WebViewClient(){
				@Override
                public boolean shouldOverrideUrlLoading(WebView view, String _url) {
					String url = _url;
					// 規約ページの表示を変更
					if(_url.contains("terms.html")){
						url = _url.replace("terms.html", "terms_android.html");
					}
                	// Substring checks over the whole URL, query included, so "_native=true"
                	// anywhere keeps a page inside the WebView.
                	if(url.contains("aeft.html") || url.contains("asct.html") || url.contains("copyright.html") || url.contains("credit.html") || url.contains("info.html") || url.contains("_native=true") || url.contains("terms_android.html"))
                	{
                		//アプリ内で開くURL
    	    			final String urlString = url;
    	    			act.runOnUiThread(new Runnable() { public void run() {
    	    				m_webView.loadUrl(urlString);
    	    			}});
                	}else{
                		//ブラウザで開くURL
    					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    					// With no app to handle the URL, the error is logged and nothing is shown.
    					try {
    						act.startActivity(intent);
    					} catch (ActivityNotFoundException e) {
    						Log.e(TAG, "", e);
    					}
                	}
                    // Always true, so the WebView never navigates by itself; in-app pages load
                    // only through the explicit loadUrl above.
                    return true;
                }
            });
        }});
    }
    
    /*
     * WebViewの表示内容を変更します
     */
    public void updateURL(final String str)
    {
        act.runOnUiThread(new Runnable() { public void run() {
            m_webView.loadUrl(str);
        }});
    }
    
    /*
     * WebViewの表示内容を変更します
     */
    public void loadHTMLString(final String str)
    {
        act.runOnUiThread(new Runnable() { public void run() {
            // The HTML is shown with no base URL, so relative links and resources have nothing to
            // resolve against.
            m_webView.loadDataWithBaseURL( null, str, "text/html", "UTF-8", null );
        }});
    }
    
    /*
     * スクロール状態の有効化しを行います
     */
    public void setScrollEnabled( final boolean value )
    {
    	act.runOnUiThread(new Runnable() { public void run() {
			m_webView.setScrollContainer(value);
		    m_webView.setScrollbarFadingEnabled(value);
    	}});
    }
    
    /*
     * WebViewの表示を終了します
     */
    public void removeWebView()
    {
        act.runOnUiThread(new Runnable() { public void run() {
            // The view is detached before destroy; m_webView still holds the destroyed view, so
            // only displayWebView may be called next.
            m_webLayout.removeView( m_webView );
            m_webView.destroy();
        }});
    }
    //--------------------------------------------------------------

}
