/*
 * Reads, writes, lists and deletes files under the external storage root, and wraps the app's
 * default SharedPreferences. File paths passed in are relative: each is appended to SDPATH, which
 * ends in '/'. Writers create missing folders through DoCreateDir first. Failures are swallowed
 * and become false, "" or null. Each preference helper commits synchronously through its own
 * editor.
 */
package com.galmemex.xyrh.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class  FileUtil {
	/**
	 * Computed once when the class loads, and every path built later uses it.
	 */
	public static String SDPATH=Environment.getExternalStorageDirectory().getPath()+"/";
	public static String getFullPath(String AFileOrDir){
		return SDPATH+AFileOrDir;
	}
	public static File[] getFileOrDirList(String ADir){
		File[] ARes;
		try {
			File AFile = new File(SDPATH+ADir);
			// listFiles() returns null instead of throwing for a missing folder, so this can
			// return null as well as an empty array.
			ARes = AFile.listFiles();
		} catch (Exception e) {
			ARes = new File[0];
		}
		return ARes;
	}
    public static String[] getFileOrDirNameList(String ADir){
    	File[] AFs=FileUtil.getFileOrDirList(ADir);
    	// listFiles() gives null for a missing or unreadable directory
    	if (AFs == null) return new String[0];
    	String[] ARes = new String[AFs.length];
    	for (int i=0;i<AFs.length;i++){
    		try {
    			ARes[i]=AFs[i].getName();
    		} catch (Exception e) {

    		}
    	}
    	return ARes;
    }

    public static void DoCreateDir(String ADir){
    	
    		// Stripping SDPATH lets the recursive call pass the parent's absolute path and still
    		// resolve it under the root. With nothing present, "a/b/c" creates "a", then "a/b",
    		// then "a/b/c" on the way back down.
    		File ADscDir=new File(SDPATH+ADir.replace(SDPATH, ""));
	    	if (!ADscDir.exists()) {
	    		String AParentDirName=ADscDir.getParent();
	    		File AParentDir= new File(AParentDirName);
	    		if (!AParentDir.exists()) DoCreateDir(AParentDirName);
	    		try {
					ADscDir.mkdir();
				} catch (Exception e) {

				}
	    	}
    	 
    }
    
    public static String getFilePath(String AFileName){
    	String ARes="";
    	try {
    		// Only the part before the last '/' is kept: "notes/x.txt" gives "notes", while
    		// "x.txt" or "/x.txt" give "", the root itself.
    		int AEndPos=AFileName.lastIndexOf("/");
        	if (AEndPos>0) ARes=AFileName.substring(0, AEndPos);
		} catch (Exception e) {
		}
    	
    	return ARes;
    }

    public static Boolean DoWriteTextFile(String AFileName,String AText)
    {
        Boolean ARes=false;
        try {
            String APathStr=getFilePath(AFileName);
        	File APath=new File(SDPATH+APathStr);
        	if (!APath.exists()) DoCreateDir(APathStr);

            // The folder is checked again, so a failed mkdir gives false instead of a write error.
            if (APath.exists()){
                String AFullFileName=SDPATH+AFileName;
            	File AFile = new File(AFullFileName);
                AFile.createNewFile();
                // The existing content is truncated and replaced, and the text is encoded with the
                // platform default charset.
                FileOutputStream fout = new FileOutputStream(AFullFileName);
                byte [] bytes = AText.getBytes();
                try {
                    fout.write(bytes);
                } finally {
                    fout.close();
                }
                ARes=true;
            }
		} catch (Exception e) {

		}
        
        return ARes; 
    }
    public static boolean SaveByteFile(byte[] mdata,String mFileName,String mPath){
    	boolean mRes=false;
    	try {
            // mPath must end with '/' because it is joined straight onto mFileName: "pics/" plus
            // "a.png" gives "pics/a.png".
            File APath=new File(SDPATH+mPath);
        	if (!APath.exists()) DoCreateDir(mPath);

            if (APath.exists()){
                String AFullFileName=SDPATH+mPath+mFileName;
            	File AFile = new File(AFullFileName);
            	// An existing file is left untouched, so false means either that the file is
            	// already present or that the save failed.
            	if (AFile.exists()) return mRes;
                AFile.createNewFile();
                FileOutputStream fout = new FileOutputStream(AFullFileName);
                try {
                    fout.write(mdata);
                } finally {
                    fout.close();
                }
                mRes=true;
            }
    	} catch (Exception er) {

    	}
    	return mRes;
    }
    public static boolean SaveByteFile2(byte[] mdata,String mFileName,String mPath){
    	boolean mRes=false;
    	try {
            File APath=new File(SDPATH+mPath);
        	if (!APath.exists()) DoCreateDir(mPath);

            if (APath.exists()){
                String AFullFileName=SDPATH+mPath+mFileName;
            	File AFile = new File(AFullFileName);
            	// Unlike SaveByteFile, an existing file is deleted and rewritten.
            	if (AFile.exists()) AFile.delete();
                AFile.createNewFile();
                FileOutputStream fout = new FileOutputStream(AFullFileName);
                try {
                    fout.write(mdata);
                } finally {
                    fout.close();
                }
                mRes=true;
            }
    	} catch (Exception er) {

    	}
    	return mRes;
    }
    public static String DoReadTextFile(String AFileName)
    {
        String ARes="";

        try {
            String AFullFileName=SDPATH+AFileName;
        	File AFile = new File(AFullFileName);
            // A missing file gives "", just as a read error does; the bytes are decoded with the
            // platform default charset.
            if (AFile.exists()){
                FileInputStream fis = new FileInputStream(AFile);
                try {
                    byte[] b = new byte[fis.available()];
                    fis.read(b);
                    fis.close();
                    ARes=new String(b); 
                } catch (IOException e) {
                }
            }
		} catch (Exception e) {

		}

       return ARes;
    }

    public static String getUrlText(String AUrl){
         String ARes=null;
         try {
			URL url=new URL(AUrl);
			 HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			 InputStream input=conn.getInputStream();
			 BufferedReader in = new BufferedReader(new InputStreamReader(input));
			 StringBuffer sb = new StringBuffer();
			 char[] buf = new char[1024];
			 int n;
			       // Read as it comes, line breaks included; any failure gives null.
			       while((n = in.read(buf)) != -1){
			            sb.append(buf, 0, n);
			        }
			 in.close();
			 conn.disconnect();
             ARes=sb.toString();
		} catch (Exception e) {

		}
        return ARes; 
    }
    
    public static Boolean DoDownload(String AUrl,String AFileName){
    	Boolean ARes=false;
    	try {
			String ATxt=FileUtil.getUrlText(AUrl);
			// A null fetch leaves the result false, and no file is created.
			if (ATxt!=null) ARes=FileUtil.DoWriteTextFile(AFileName, ATxt);
		} catch (Exception e) {

		}
    	return ARes;
    }
    
    public static InputStream StringTOInputStream(String in) {
        ByteArrayInputStream is = null;
        // UTF-8 is always supported, so null comes back only when in is null.
        try {
            is = new ByteArrayInputStream(in.getBytes("UTF-8"));
        } catch (Exception ex) {

        }
        return is;
    }
    public static boolean DoDelFile(File file)
    {
    	// Directories are refused, even empty ones, and give false.
    	if (file.isDirectory()) 
    		return false;
    	else
    		return file.delete();
    }
    public static boolean DoDelFile(String AFileName){
    	boolean ARes=false;
    	try {

    		File Af=new File(SDPATH+AFileName);
            // Only regular files are removed; a directory or a missing path gives false.
            if (Af.isFile()&&Af.exists()){
            	ARes= Af.delete();
            }
    	
		} catch (Exception e) {

		}
    	return ARes;
    }
    public static String InputStreamTOString(InputStream in) {
    	String Ares="";
    	try {

	        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
	        int BUFFER_SIZE = 4096;
	        byte[] data = new byte[BUFFER_SIZE];
	        int count = -1;
	        // The whole buffer is decoded as UTF-8 at once, so characters split across 4096-byte
	        // chunks stay intact. The stream is not closed here, and any error gives "".
	        while((count = in.read(data,0,BUFFER_SIZE)) != -1)
	            outStream.write(data, 0, count);
	        data = null;
	        Ares= new String(outStream.toByteArray(),"UTF-8");
	    } catch (Exception ex) {
	    }
        return Ares;
    }
    
    //初始化系统缓存
    public static void addPreferences(Context context, Map<String, String> map) {
    	SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    	SharedPreferences.Editor mEditor = mPreferences.edit();
    	// A null map still commits, writing nothing.
    	if(map!=null){
	    	for (Map.Entry<String, String> entry : map.entrySet()) {
	    		mEditor.putString(entry.getKey(), entry.getValue());
			}
    	}
    	mEditor.commit();
    }
    
    //设置系统缓存
  	public static void addPreferences(Context context, String key,
  			String value) {
  		SharedPreferences mPreferences = PreferenceManager
  				.getDefaultSharedPreferences(context);
  		SharedPreferences.Editor mEditor = mPreferences.edit();
  		mEditor.putString(key, value);
  		mEditor.commit();
  	}
  	//设置系统缓存
  	public static void addIntPreferences(Context context, String key,
  			int value) {
  		SharedPreferences mPreferences = PreferenceManager
  				.getDefaultSharedPreferences(context);
  		SharedPreferences.Editor mEditor = mPreferences.edit();
  		mEditor.putInt(key, value);
  		mEditor.commit();
  	}
  	//得到系统缓存
  	public static String getPreferences(Context context, String key)
  	{
  		 SharedPreferences mPreferences =PreferenceManager.getDefaultSharedPreferences(context);
  		// null means the key is absent; a key stored as another type makes getString throw
  		// ClassCastException.
  		return mPreferences.getString(key, null);
  	}
  	
  //得到系统缓存
  	public static int getIntPreferences(Context context, String key)
  	{
  		 SharedPreferences mPreferences =PreferenceManager.getDefaultSharedPreferences(context);
  		// -1 marks an absent key, so a stored -1 cannot be told from no value.
  		return mPreferences.getInt(key, -1);
  	}
  	
  	//清除系统缓存
  	public static void cleanPreferences(Context context) {
  		SharedPreferences mPreferences = PreferenceManager
  				.getDefaultSharedPreferences(context);
  		SharedPreferences.Editor mEditor = mPreferences.edit();
  		// Removes every key in the default preferences file, not only those this class wrote.
  		mEditor.clear();
  		mEditor.commit();
  	}
  	
  	//移除系统缓存
  	public static void removePreferences(Context context, String key) {
  		SharedPreferences mPreferences = PreferenceManager
  				.getDefaultSharedPreferences(context);
  		SharedPreferences.Editor mEditor = mPreferences.edit();
  		mEditor.remove(key);
  		mEditor.commit();
  	}

}
