/*
 * Encrypts or decrypts bytes with AES in CBC mode with PKCS7 padding, building the key and IV from
 * the bytes of the given strings in the platform default charset. The two public methods perform
 * the same steps, so they give identical output for identical arguments. Checked crypto exceptions
 * are logged, and the method then returns a one-byte array.
 */
package com.valvirio.Android_dqmsuperlight;

import android.util.Log;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypt{

	//クラス名
    static final String TAG = "Crypt";

    /**
	 * <p>暗号化/復号化 </p> 
	 * <p>mode … 0で暗号化、1で復号化</p>
	 * <p>text … 暗号化/復号化する文字列</p>
	 * <p>key … 暗号化/復号化用のキー</p>
	 * <p>iv … 暗号化/復号化用のIV</p>
     */
	public static byte[] crypt(int mode, byte[] text, String key, String iv){

		// This one-byte array is the return value whenever a checked exception is caught;
		// encryption output is always a multiple of 16 bytes, so a one-byte result from encryption
		// marks failure.
		byte[] result=new byte[1];
        
        // Any mode other than 0 decrypts, so both 1 and 2 select DECRYPT_MODE.
        int m=(mode==0) ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
        // AES accepts key lengths of 16, 24 or 32 bytes and a 16-byte IV; any other length ends in
        // a caught exception and the one-byte result.
        SecretKeySpec sks =new SecretKeySpec(key.getBytes(), "AES");
        AlgorithmParameterSpec aps=new IvParameterSpec(iv.getBytes());
        
        try{
        	// A new Cipher is made on each call, so calls stay independent and share no state
        	// between threads.
        	Cipher cipher =Cipher.getInstance("AES/CBC/PKCS7Padding");
	        cipher.init(m, sks, aps);
	        result=cipher.doFinal(text);
        }
        catch (NoSuchAlgorithmException e ){
            Log.e(TAG, "", e);
        }
        catch (NoSuchPaddingException e ){
            Log.e(TAG, "", e);
        }
        catch (InvalidKeyException e ){
            Log.e(TAG, "", e);
        }
        catch (IllegalBlockSizeException e ){
            Log.e(TAG, "", e);
        }
        catch (BadPaddingException e ){
            Log.e(TAG, "", e);
        }
        catch (InvalidAlgorithmParameterException e ){
            Log.e(TAG, "", e);
        }

        return result;
	}

	public static byte[] crypt_userid(int mode, byte[] text, String key, String iv){

		byte[] result=new byte[1];
        
        int m=(mode==0) ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
        SecretKeySpec sks =new SecretKeySpec(key.getBytes(), "AES");
        AlgorithmParameterSpec aps=new IvParameterSpec(iv.getBytes());
        
        try{
        	Cipher cipher =Cipher.getInstance("AES/CBC/PKCS7Padding");
	        cipher.init(m, sks, aps);
	        result=cipher.doFinal(text);
        }
        catch (NoSuchAlgorithmException e ){
            Log.e(TAG, "", e);
        }
        catch (NoSuchPaddingException e ){
            Log.e(TAG, "", e);
        }
        catch (InvalidKeyException e ){
            Log.e(TAG, "", e);
        }
        catch (IllegalBlockSizeException e ){
            Log.e(TAG, "", e);
        }
        catch (BadPaddingException e ){
            Log.e(TAG, "", e);
        }
        catch (InvalidAlgorithmParameterException e ){
            Log.e(TAG, "", e);
        }

        return result;
	}
    
		
}
