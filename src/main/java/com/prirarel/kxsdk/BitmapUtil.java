package com.prirarel.kxsdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Bitmap 工具类
 *
 */
public class BitmapUtil
{
	private final static String TAG = "BitmapUtil";
	/**
	 * 判断文件是否存在
	 * @param strFile 	文件名称
	 * @return 			是否存在
	 */
	public static boolean IsExists(String strFile)
	{
		// A null path or any exception gives false.
		boolean exists = false;
		try
		{
			if (strFile != null)
			{
				File f = new File(strFile);
				if (f.exists())
				{
					exists = true;
				}
			}
		} 
		catch (Exception e)
		{
		}
		return exists;
	}
	
	/**
	 * 获取Bitmap
	 * @param strFile 	文件名称
	 * @return 			Bitmap
	 */
	public static Bitmap loadBitmap(String strFile)
	{
		try
		{
			// Returns null when the file is absent. decodeFile can also yield null for data it
			// cannot read.
			if (IsExists(strFile))
			{
				Log.d(TAG, "loadBitmap: " + strFile);
				return BitmapFactory.decodeFile(strFile);
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Bitmap 转换 byte数组
	 * @param bitmap 	Bitmap
	 * @param bNeedRecycle 是否回收
	 * @return 			转化后的byte数组
	 */
	public static byte[] bitmap2Bytes(Bitmap bitmap, boolean bNeedRecycle)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 does not change the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		// When true, the bitmap is recycled after compressing and must not be used again.
		if(bNeedRecycle)
		{
			bitmap.recycle();
		}
		byte[] result = baos.toByteArray();
		try
		{
			baos.close();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 	bitmap 转换 byte数组，可设置压缩参数
	 * @param bitmap 		Bitmap
	 * @param nOptions 		初始压缩值
	 * @param nStepOptions 	每次压缩幅度
	 * @param nLimitSize 	截至压缩值
	 * @return				转换后的数组
	 */
	public static byte[] bitmap2Bytes(Bitmap bitmap, int nOptions, int nStepOptions, int nLimitSize)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, nOptions, baos);
		byte[] resultBuffer = baos.toByteArray();
		// Quality drops by nStepOptions per pass until the size fits or options is no longer above
		// nStepOptions. For example, 100 with step 10 tries 100, 90 … 20, never 10, and 100 with
		// step 30 tries 100, 70, 40. If the limit is never met, the last buffer tried is returned.
		int options = nOptions - nStepOptions;
		while (resultBuffer.length > nLimitSize && options > nStepOptions)
		{
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			resultBuffer = baos.toByteArray();
			options -= nStepOptions;
		}

		return resultBuffer;
	}

	/**
	 *	压缩图片
	 * @param bitmap 		Bitmap
	 * @param nOptions 		初始压缩值
	 * @param nStepOptions 	每次压缩幅度
	 * @param nLimitSize 	截至压缩值
	 * @return 				压缩后的bitmap
	 */
	public static Bitmap compressBitmap(Bitmap bitmap, int nOptions, int nStepOptions, int nLimitSize)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, nOptions, baos);
		byte[] resultBuffer = baos.toByteArray();
		int options = nOptions - nStepOptions;
		// This uses the same quality loop as bitmap2Bytes. The result is decoded into a new bitmap
		// that keeps the JPEG loss.
		while (resultBuffer.length > nLimitSize && options > nStepOptions)
		{
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			resultBuffer = baos.toByteArray();
			options -= nStepOptions;
		}
		return BitmapFactory.decodeByteArray(resultBuffer, 0, resultBuffer.length);
	}

	/**
	 * 保存bitmap
	 * @param strPathName 	路径
	 * @param data 			bitmap 对应的byte数组
	 */
	public static void saveBitmap(String strPathName, byte[] data)
	{
		Log.e(TAG, "保存图片");
		File f = new File(strPathName);
		// Any existing file is deleted first. Write errors are only printed.
		if (f.exists()) 
		{
			f.delete();
		}
		try (FileOutputStream out = new FileOutputStream(f))
		{
			out.write(data);
			out.flush();
			Log.i(TAG, "已经保存");
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}	
	}

	/**
	 * 缩放bitmap
	 * @param image 	bitmap
	 * @param dMaxWidth 最大宽度
	 * @return 			缩放后的bitmap
	 */
	public static Bitmap scaledBitmap(Bitmap image,int dMaxWidth)
	{
		Bitmap thumbBmp = image;
		if(image.getWidth()>dMaxWidth)
		{
			// Height keeps the aspect ratio with integer division, so 1000x500 with max 400 gives
			// 400x200. The source is recycled only when scaled, so callers must use the returned
			// bitmap.
			thumbBmp = Bitmap.createScaledBitmap(image, dMaxWidth, image.getHeight() * dMaxWidth / image.getWidth(), true);
			image.recycle();
		}
		return thumbBmp;
	}

	/**
	 * 根据url获取byte
	 * @param strUrl url路径
	 * @return 		 byte数组
	 */
	public static byte[] getHtmlByteArray(final String strUrl) 
	{
	    InputStream input=null;
	    HttpURLConnection httpConn = null;
	    try 
	    {
	        URL url = new URL(strUrl);
	        httpConn = (HttpURLConnection) url.openConnection();
	        // Only an HTTP 200 response yields a stream. Otherwise input stays null.
	        int nStatusCode = httpConn.getResponseCode();
	        if(nStatusCode==HttpURLConnection.HTTP_OK)
	        {
	        	input = httpConn.getInputStream();
	        }
	    } 
	    catch (MalformedURLException e) 
	    {
	        e.printStackTrace();
	    } 
	    catch (IOException e) 
	    {
	        e.printStackTrace();
	    }
	    // A null stream fails inside inputStream2Bytes's catch, so the result is then null.
	    byte[] byteArray = inputStream2Bytes(input);
	    // Disconnecting closes the response stream and releases the connection.
	    if (httpConn != null) httpConn.disconnect();
	    return byteArray;
	}

	/**
	 * 根据InputStream输入流，转换byte数组
	 * @param is 		InputStream输入流
	 * @return 			byte数组
	 */
	public static byte[] inputStream2Bytes(InputStream is)
	{
		byte[] byteArray = null;
		try {
			ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
			int ch;
			// Reads one byte per call until end of stream.
			while ((ch = is.read()) != -1) {
				bytestream.write(ch);
			}
			byteArray = bytestream.toByteArray();
			bytestream.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return byteArray;
	}
	
}
