/*
 * Holds EditBoxMessage, a mutable bundle of the settings for one edit box plus a MyListener.
 */
package com.valvirio.Android_dqmsuperlight;

public class MyHandler {

	/*
	 *	EditBox表示用のパラメータ
	 */
	public static class EditBoxMessage {
		public String title;
		public String content;
		public int inputMode;
		public int inputFlag;
		public int returnType;
		public int maxLength;
		public MyListener listener;

		/**
		 * Stores each argument unchanged in the field of the same name; no value is checked.
		 */
		public EditBoxMessage(String title, String content, int inputMode, int inputFlag, int returnType, int maxLength, MyListener listener) {
			this.title = title;
			this.content = content;
			this.inputMode = inputMode;
			this.inputFlag = inputFlag;
			this.returnType = returnType;
			this.maxLength = maxLength;
			this.listener = listener;
		}
	}
}
