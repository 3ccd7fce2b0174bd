/*
 * Shows a full-screen, half-transparent dialog with Cancel and Send buttons above a text box, and
 * reports the outcome to a MyListener. The constructor only stores the caller's starting text,
 * input mode, input flag, return type and maximum length. onCreate builds the views and turns
 * those integer codes into Android input-type and IME-action bits. onClick hides the keyboard and
 * dismisses the dialog. It then calls onMailCancel at once, or calls onMailSend after a short
 * delay when the text is non-empty. The edit box exists only after onCreate has run, so
 * getInputEditText and the keyboard helpers rely on the dialog having been shown.
 */
package com.valvirio.Android_dqmsuperlight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/*
 *	EditBox表示用クラス
 */
public class MyEditBoxDialog extends Dialog implements View.OnClickListener{
	
	/*
	 *	EditBox　拡張クラス
	 */
	public class EditTextEx extends EditText {
		public EditTextEx(Context pContext) {
			super(pContext);
		}
		
	    /**
	     * Back returns true without calling EditText, so the press counts as handled here and goes
	     * no further.
	     */
	    public boolean onKeyDown(final int pKeyCode, final KeyEvent pKeyEvent) {
	        switch(pKeyCode) {
	            case KeyEvent.KEYCODE_BACK:
	                return true;
	        }
	        
	        // Other keys still reach EditText for editing, but its return value is ignored and
	        // true is returned regardless.
	        super.onKeyDown(pKeyCode, pKeyEvent);

	        return true;		
	    }
	}
	
	/**//* ----------------------------fields----------------------------- */
	private final int kEditBoxInputModeAny = 0;
	/**
	 * Together with the Any code above, the input-mode codes run from 0 to 6. onCreate maps each
	 * one to EditorInfo class and variation bits, and a code outside that range leaves the mode
	 * bits at 0.
	 */
	private final int kEditBoxInputModeEmailAddr = 1;
	private final int kEditBoxInputModeNumeric = 2;
	private final int kEditBoxInputModePhoneNumber = 3;
	private final int kEditBoxInputModeUrl = 4;
	private final int kEditBoxInputModeDecimal = 5;
	private final int kEditBoxInputModeSingleLine = 6;
	
	/**
	 * Code 0 selects a password field, so a caller passing 0 gets password input. A code outside 0
	 * to 4 adds no flag bits.
	 */
	private final int kEditBoxInputFlagPassword = 0;
	private final int kEditBoxInputFlagSensitive = 1;
	private final int kEditBoxInputFlagInitialCapsWord = 2;
	private final int kEditBoxInputFlagInitialCapsSentence = 3;
	private final int kEditBoxInputFlagInitialCapsAllCharacters = 4;
	
	/**
	 * The Default code and any unknown code both end up as IME_ACTION_NONE in onCreate.
	 */
	private final int kKeyboardReturnTypeDefault = 0;
	private final int kKeyboardReturnTypeDone = 1;
	private final int kKeyboardReturnTypeSend = 2;
	private final int kKeyboardReturnTypeSearch = 3;
	private final int kKeyboardReturnTypeGo = 4;

	/**
	 * These are set as the buttons' view ids so onClick can tell which button was pressed.
	 */
	private final int kButtonIdCancel = 0;
	private final int kButtonIdSend = 1;
	
	private Context mContext;
	private final String mTitle;
	private final String mMessage;
	private final int mInputMode;
	private final int mInputFlag;
	private final int mReturnType;
	/**
	 * Zero or a negative value means the edit box gets no length filter.
	 */
	private final int mMaxLength;
	
	private Button mCancelButton;
	private Button mSendButton;
	private EditTextEx mInputEditText;
	private TextView mTextViewTitle;
	
	private static String message;
	/**
	 * Holds the input-type bits chosen by the mode switch in onCreate; they are ORed with
	 * mInputFlagConstraints.
	 */
	private int mInputModeContraints;
	private int mInputFlagConstraints;
	private boolean mIsMultiline;
    /**
     * This must be non-null, since both button paths in onClick call it directly.
     */
    private MyListener listener = null;
	/**//* ----------------------------Constructor----------------------------- */
	public MyEditBoxDialog(Context pContext, String pTitle, String pMessage, int pInputMode, int pInputFlag, int pReturnType, int pMaxLength, MyListener listener) {
		// The translucent, title-less full-screen theme makes the dialog cover the whole screen;
		// the tint is added in onCreate.
		super(pContext,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		
		mContext = pContext;
		mTitle = pTitle;
		mMessage = pMessage;
		mInputMode = pInputMode;
		mInputFlag = pInputFlag;
		mReturnType = pReturnType;
		mMaxLength = pMaxLength;
        this.listener = listener;
	}
	
	/**//* ----------------------------Override Method----------------------------- */
	
	//コンテンツが作成される時に呼ばれる
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		// 0x80000000 is ARGB black with alpha 0x80, about half opacity, so whatever is behind the
		// dialog stays dimly visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(0x80000000));
		
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		// The root fills the window and holds the horizontal button row first, with the edit box
		// beneath it.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		LinearLayout buttonLayout = new LinearLayout(getContext());
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		mCancelButton = new Button(getContext());
		LinearLayout.LayoutParams cancelButtonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Each button gets a 10 dp margin on both sides, converted to pixels for the device
		// density.
		cancelButtonParams.leftMargin = cancelButtonParams.rightMargin = convertDipsToPixels(10.0f);
		mCancelButton.setText("Cancel");
		mCancelButton.setOnClickListener(MyEditBoxDialog.this);
		mCancelButton.setId(kButtonIdCancel);
		buttonLayout.addView(mCancelButton, cancelButtonParams);
		mSendButton = new Button(getContext());
		LinearLayout.LayoutParams sendButtonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sendButtonParams.leftMargin = sendButtonParams.rightMargin = convertDipsToPixels(10.0f);
		mSendButton.setText("Send");
		mSendButton.setOnClickListener(MyEditBoxDialog.this);
		mSendButton.setId(kButtonIdSend);
		buttonLayout.addView(mSendButton, sendButtonParams);
		layout.addView(buttonLayout);
		
		mInputEditText = new EditTextEx(getContext());
		
		// The edit box fills the remaining space. TOP|LEFT gravity starts the text at the top-left
		// corner instead of centring it vertically.
		LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		editTextParams.leftMargin = editTextParams.rightMargin = convertDipsToPixels(10.0f);
		mInputEditText.setGravity(Gravity.TOP | Gravity.LEFT);		
		mInputEditText.setText(mMessage);
		layout.addView(mInputEditText, editTextParams);
		
		setContentView(layout, layoutParams);
		
		/* フルスクリーンにするため */
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		// The no-extract flag is added to the options the new EditText already has. The result is
		// then read back, so each return-type case below keeps that flag.
		int oldImeOptions = mInputEditText.getImeOptions();

		mInputEditText.setImeOptions(oldImeOptions | EditorInfo.IME_FLAG_NO_EXTRACT_UI); //フルスクリーンモードの禁止
		oldImeOptions = mInputEditText.getImeOptions();
		
		// For example, mode 2 yields TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_SIGNED, a signed integer
		// keypad. Mode 5 adds TYPE_NUMBER_FLAG_DECIMAL so a decimal point can be typed.
		switch(mInputMode) {
		case kEditBoxInputModeAny:
			mInputModeContraints = EditorInfo.TYPE_CLASS_TEXT |  EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE;
			break;
		case kEditBoxInputModeEmailAddr:
			mInputModeContraints = EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
			break;
		case kEditBoxInputModeNumeric:
			mInputModeContraints = EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_SIGNED;
			break;
		case kEditBoxInputModePhoneNumber:
			mInputModeContraints = EditorInfo.TYPE_CLASS_PHONE;
			break;
		case kEditBoxInputModeUrl:
			mInputModeContraints = EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_URI;
			break;
		case kEditBoxInputModeDecimal:
			mInputModeContraints = EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | EditorInfo.TYPE_NUMBER_FLAG_SIGNED;
			break;
		case kEditBoxInputModeSingleLine:
			mInputModeContraints = EditorInfo.TYPE_CLASS_TEXT;
			break;
		}
		
		if (mIsMultiline) {
			mInputModeContraints |= EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE;
		}
		
		// The input type is set again after the flag switch below, and that later call is the one
		// that stays in effect.
		mInputEditText.setInputType(mInputModeContraints | mInputFlagConstraints);
		
		// Each case replaces mInputFlagConstraints. A code outside 0 to 4 leaves the value it
		// already held, which starts at 0.
		switch(mInputFlag) {
		case kEditBoxInputFlagPassword:
			mInputFlagConstraints = EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD;
			break;
		case kEditBoxInputFlagSensitive:
			mInputFlagConstraints = EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
			break;
		case kEditBoxInputFlagInitialCapsWord:
			mInputFlagConstraints = EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS;
			break;
		case kEditBoxInputFlagInitialCapsSentence:
			mInputFlagConstraints = EditorInfo.TYPE_TEXT_FLAG_CAP_SENTENCES;
			break;
		case kEditBoxInputFlagInitialCapsAllCharacters:
			mInputFlagConstraints = EditorInfo.TYPE_TEXT_FLAG_CAP_CHARACTERS;
			break;
		}
		
		// For example, mode 1 with flag 3 gives TYPE_CLASS_TEXT |
		// TYPE_TEXT_VARIATION_EMAIL_ADDRESS | TYPE_TEXT_FLAG_CAP_SENTENCES.
		mInputEditText.setInputType(mInputFlagConstraints | mInputModeContraints);
		
		// Each case ORs one IME action onto the saved options, so the no-extract flag survives
		// whichever action is chosen.
		switch (mReturnType) {
		case kKeyboardReturnTypeDefault:
			mInputEditText.setImeOptions(oldImeOptions | EditorInfo.IME_ACTION_NONE);
			break;
		case kKeyboardReturnTypeDone:
			mInputEditText.setImeOptions(oldImeOptions | EditorInfo.IME_ACTION_DONE);
			break;
		case kKeyboardReturnTypeSend:
			mInputEditText.setImeOptions(oldImeOptions | EditorInfo.IME_ACTION_SEND);
			break;
		case kKeyboardReturnTypeSearch:
			mInputEditText.setImeOptions(oldImeOptions | EditorInfo.IME_ACTION_SEARCH);
			break;
		case kKeyboardReturnTypeGo:
			mInputEditText.setImeOptions(oldImeOptions | EditorInfo.IME_ACTION_GO);
			break;
		default:
			mInputEditText.setImeOptions(oldImeOptions | EditorInfo.IME_ACTION_NONE);
			break;
		}
		
		// The length filter caps typed and pasted text; with a maximum of 20, input stops at 20
		// characters.
		if (mMaxLength > 0) {
			mInputEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mMaxLength) });
		}
	}

	/*
	 *	テキスト取得用
	 */
	public EditTextEx getInputEditText() {
		// Returns null until onCreate has built the views, which happens when the dialog is first
		// shown.
		return mInputEditText;
	}
	
	/*
	 *	ボタン押下時のイベントハンドラ
	 */
	@Override
	public void onClick(View v) {
		// Cancel runs through the Activity's UI thread, so mContext must be an Activity.
		if (v.getId() == kButtonIdCancel) {
			((Activity)mContext).runOnUiThread(new Runnable() {	//UIスレッドで処理
				@Override
				public void run() {
					// The keyboard is hidden before dismiss, while the edit box still has a window
					// token. The listener hears of the cancel only after both steps.
					closeKeyboard();
					dismiss();
					
					listener.onMailCancel();
				}
			});
		} else if (v.getId() == kButtonIdSend) {
			// Pressing Send with empty text does nothing: the dialog stays open and no callback is
			// made.
			if (mInputEditText.getText().toString().length() > 0) {
				// The same order as cancel is used here: hide the keyboard, dismiss, then notify
				// the listener.
				closeKeyboard();
                dismiss();

                // The Handler binds to the looper of the UI thread that handles the click. The
                // callback runs 100 ms later and reads the text at that moment from the dismissed
                // EditText, which still holds it.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onMailSend(mInputEditText.getText().toString());
                    }
                }, 100);
			}
		}
	}	
	/**//* ----------------------------Private Method----------------------------- */
	
	/*
	 *	Dip(dpi)値を２Dピクセル値に変換
	 */
	private int convertDipsToPixels(float pDIPs) {
		// For example, 10 dp at density 1.5 gives 15 px, and at 2.0 gives 20 px; Math.round picks
		// the nearest whole pixel.
		float scale = getContext().getResources().getDisplayMetrics().density;
		return Math.round(pDIPs * scale);
	}
	
	/*
	 *	キーボードを開く
	 */
	private void openKeyboard() {
		// Flag 0 asks for the soft keyboard without the implicit or forced flags.
		InputMethodManager imeManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		/* キーボードを表示させる */
		imeManager.showSoftInput(mInputEditText, 0);
	}
	
	/*
	 *	キーボードを閉じる
	 */
	protected void closeKeyboard() {
		// Hiding is keyed on the edit box's window token, so this has to run while the dialog is
		// still attached, as onClick does before dismiss.
		InputMethodManager imeManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imeManager.hideSoftInputFromWindow(mInputEditText.getWindowToken(), 0);
	}
	
	/**//* ----------------------------native method----------------------------- */
	
	/**
	 * Java側で結果の取得を行う。
	 * 登録以外の何か
	 */
	private static native void pressedCancel();

	/**
	 * Java側で結果の取得を行う。
	 * 登録された場合の処理。
	 */
	private static native void pressedSend(String pInputText);
}
