/*
 * Downloads one URL into a file under a destination folder on a background thread while a modal
 * progress dialog is shown, then hands the saved file to another app for viewing. The constructor
 * fixes the file name and mDestPath, Execute starts the task, onPreExecute builds the dialog, and
 * doInBackground copies the response body to mDestPath after checking that the path resolves
 * inside mDestFolder. On success onPostExecute dismisses the dialog and calls openFileMS.
 * Cancelling through the dialog's button ends in onCancelled, which deletes the partial file. The
 * context given must be an Activity, because it is cast and used for dialogs and activity
 * launches.
 */
package com.brilalin.bizware.comm.tran;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.Zaltero.Reader.DocReader;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.util.ComUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

/**
 * The single String parameter is the URL to fetch, and the Boolean result tells onPostExecute
 * whether the copy finished without an exception.
 */
public class FileDownload3 extends AsyncTask<String, Integer, Boolean> {


    /**
     * Created in onPreExecute and dismissed on the failure path of doInBackground, in
     * onPostExecute and in onCancelled.
     */
    ProgressDialog mProgress;
    Activity mActivity;


    /**
     * relese flushes, closes and nulls these only when they are set; doInBackground copies through
     * its own local streams.
     */
    InputStream mInput = null;
    OutputStream mOutput = null;

    String mDownloadUrl;
    String mDestFolder;
    String mDestPath;
    String mFileName;
    String mErrMsg;
    Handler mHandler     = null;
    /**
     * Must not be null, since the constructor calls equals on it; "Y" turns the stored name into a
     * ".pdf" name.
     */
    String mFileAvil;

    /**
     * Throws ClassCastException if context is not an Activity.
     */
    public FileDownload3(Context context , String downloadUrl ,String FileName , String DestFolder, String FileAvil) {
        this.mActivity=(Activity)context;
        this.mDownloadUrl = downloadUrl;
        this.mFileName = FileName;
        this.mDestFolder = DestFolder;
        this.mFileAvil =FileAvil;
        ComUtil.printLog( "FileDownload" , "mFileAvil: "+mFileAvil);

        // With "Y" the name is cut at its first dot and given ".pdf", e.g. "plan.v2.hwp" becomes
        // "plan.pdf". A name with no dot keeps its whole name and gets ".pdf" appended.
        if(mFileAvil.equals("Y")){
            int dotIndex = mFileName.indexOf(".",0);
            if (dotIndex >= 0) {
                mFileName = mFileName.substring( 0 , dotIndex);
            }
            mFileName = mFileName  + ".pdf";
        }

        // For example, folder "/sdcard/dl" and name "a.hwp" with "Y" give "/sdcard/dl/a.pdf";
        // without "Y" they give "/sdcard/dl/a.hwp".
        this.mDestPath = mDestFolder+"/"+this.mFileName;
        ComUtil.printLog( "FileDownload" , mFileName);
        ComUtil.printLog( "FileDownload" , mDestFolder);
        ComUtil.printLog( "FileDownload" , mDestPath);

    }

    /**
     * AsyncTask lets an instance run only once, so a second call on the same object throws
     * IllegalStateException.
     */
    public void Execute(){
        ComUtil.printLog( "FileDownload" , this.mDownloadUrl);
        this.execute(mDownloadUrl);
    }

    /**
     * Runs on the UI thread before doInBackground. Because of setCancelable(false), neither the
     * back key nor a touch outside closes the dialog; only the Cancel button or the end of the
     * task does.
     */
    @Override
    protected void onPreExecute() {

        ComUtil.printLog( "FileDownload" , "onPreExecute");
        mProgress = new ProgressDialog(mActivity);
        mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgress.setTitle("파일 다운로드");
        mProgress.setMessage("파일을 다운로드중입니다  .....");
        mProgress.setCancelable(false);
        mProgress.setCanceledOnTouchOutside(false);
        // Initial bar value shown until a progress update arrives.
        mProgress.setProgress(10);
        mProgress.setButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Removes only the partial file, not the whole folder.
                deletePartialFile();
                // cancel(true) interrupts the worker thread and makes AsyncTask call onCancelled
                // instead of onPostExecute.
                FileDownload3.this.cancel(true);
            }
        });
        mProgress.show();
    }

    /**
     * Only the first argument is read. Any exception returns false after releasing streams and
     * dismissing the dialog, so onPostExecute opens nothing.
     */
    @Override
    protected Boolean doInBackground(String... call_file_url) {
        ComUtil.printLog( "FileDownload3" , "doInBackground");

        try {
            URL call_url = new URL(call_file_url[0]);
            ComUtil.printLog( "FileDownload" , "call_file_url::"+call_url);
            URL url = new URL(call_file_url[0]);
            URLConnection connection = url.openConnection();
            connection.connect();

            connection.getContentLength();

            // Checked before any output file is created, so a name that resolves outside the
            // folder writes nothing; for example, folder "/data/dl" with name "../x.pdf" resolves
            // to "/data/x.pdf", fails the check, and the IOException is caught below.
            if (!isInsideDestFolder(this.mDestPath)) {
                throw new IOException("Invalid file name: " + this.mFileName);
            }

            // openStream makes a fresh request for the body; reads go through an 8192-byte buffer
            // in 1024-byte chunks.
            InputStream input = new BufferedInputStream(url.openStream(),8192);
            OutputStream output  = new FileOutputStream(this.mDestPath);

            byte data[] = new byte[1024];
            int count;

            // read returns -1 at end of stream, and only count bytes are written each round, so a
            // short final chunk is not padded.
            while((count = input.read(data)) != -1){
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            input.close();

        } catch (Exception e) {
            this.relese();
            mProgress.dismiss();
            return false;
        }

        return true;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        mProgress.setProgress(progress[0]);
    }

    /**
     * Runs on the UI thread only when the task was not cancelled.
     */
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        try{
            relese();
            mProgress.dismiss();



            File sdFile = Environment.getExternalStorageDirectory();
            String path = sdFile.getAbsolutePath() + "/ZalteroReader";
            String strFile2 = mFileName.replace(".pdf",".xml");


            // The viewer is launched only when doInBackground returned true.
            if (result != null && result) {
                openFileMS(mFileName);
            }


        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    /**
     * Runs instead of onPostExecute once cancel has been called, and deletes the partial file
     * again.
     */
    @Override
    protected void onCancelled() {
        this.relese();
        mProgress.dismiss();
        this.deletePartialFile();
    }

    /**
     * Deletes only the downloaded file, and only if it lies inside mDestFolder.
     */
    private void deletePartialFile() {
        try {
            if (isInsideDestFolder(mDestPath)) {
                new File(mDestPath).delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths resolve ".", ".." and symbolic links before comparing. A null or empty
     * folder falls back to the root separator. getCanonicalPath may throw IOException, which
     * callers either catch or pass on.
     */
    private boolean isInsideDestFolder(String destPath) throws IOException {
        String folder = (mDestFolder == null || mDestFolder.isEmpty()) ? File.separator : mDestFolder;
        String basePath = new File(folder).getCanonicalPath();
        // The trailing separator stops a sibling such as "/data/dl2/x" from matching the base
        // "/data/dl".
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        String targetPath = new File(destPath).getCanonicalPath();
        return targetPath.startsWith(basePath);
    }

    /**
     * Output is flushed before closing, and each field is set to null so a repeated call does
     * nothing.
     */
    private void relese(){
        try {
            if(mOutput != null){
                mOutput.flush();
                mOutput.close();
                mOutput = null;
            }

            if(mInput != null){
                mInput.close();
                mInput = null;
            }
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Deletes a directory tree depth-first, because File.delete fails on a directory that still
     * has entries. It returns without deleting when external storage cannot be read or the path
     * does not exist, and it prints exceptions instead of throwing them.
     */
    public void fileDelete(String path){
        try {
            if (!Environment.getExternalStorageDirectory().canRead())
            {
                return;
            }

            File file = new File(path);
            if (!file.exists()) {
                return;
            }

            File[] list = file.listFiles();

            for(File _file : list) {
                if(_file.isDirectory()) {
                    fileDelete(_file.getAbsolutePath());
                }else{
                    _file.delete();
                }
            }

            file.delete();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts the DocReader activity, passing the PDF and background locations plus a fixed system
     * font path as extras; if starting it throws, the user sees an alert with mErrMsg.
     */
    private void localOpenFile(String strDestPath, String strFileName, String strBgPath, String strBgName) {
        try	{
            Intent intent = new Intent(mActivity, DocReader.class);
            // Set data
            intent.putExtra("pdfPath", strDestPath);
            intent.putExtra("pdfName", strFileName);
            intent.putExtra("bmPath", strBgPath);
            intent.putExtra("bmName", strBgName);
            intent.putExtra("fontPath", "/system/fonts/NanumMyungjo.ttf");
            mActivity.startActivity(intent);

        } catch (Exception e) {

            mErrMsg = "PDF를 여는 중 오류가 발생했습니다.";
            DlgAlert.Alert(mActivity, mErrMsg);
        }
    }

    /**
     * The MIME type comes from name, but the file opened is always mDestPath.
     */
    private void openFileMS(String name) {

        // Shows the full saved path to the user before the viewer opens.
        Toast.makeText(mActivity, mDestPath, Toast.LENGTH_LONG).show();

        try {
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(
                        mActivity,
                        mActivity.getApplicationContext().getPackageName()+".provider",
                        new File(mDestPath));


            }else{
                uri = Uri.fromFile(new File(mDestPath));
            }
            Intent i = new Intent(Intent.ACTION_VIEW);
            String type = "";
            // Matching is by substring in this order, so the first hit wins; ".doc" already
            // matches "report.docx", and ".xls" already matches "data.xlsx".
            if (name.contains(".doc") || name.toString().contains(".docx")) {
                type = "application/msword";
                i.setDataAndType(uri, type);
            } else if (name.contains(".pdf")) {
                type = "application/pdf";
                i.setDataAndType(uri, type);
            } else if (name.contains(".ppt") || name.toString().contains(".pptx")) {
                type = "application/vnd.ms-powerpoint";
                i.setDataAndType(uri, type);
            } else if (name.contains(".xls") || name.toString().contains(".xlsx")) {
                type = "application/vnd.ms-excel";
                i.setDataAndType(uri, type);
            } else if (name.contains(".jpg") || name.toString().contains(".JPG") || name.toString().contains(".jpeg") || name.toString().contains(".png") || name.toString().contains(".bmp")) {
                type = "image/jpeg";
                i.setDataAndType(uri, type);
            } else if (name.contains(".txt")) {
                type = "*/*";
                i.setDataAndType(uri, type);
            }else if (name.contains(".hwp")) {
                type = "application/hwp";
                i.setDataAndType(uri, type);
            }else {
                type = "*/*";
                i.setDataAndType(uri, type);
            }
            // Read and write permission on the URI is granted to each activity that can handle the
            // intent, so whichever viewer the user picks can open a content URI.
            PackageManager pManager = mActivity.getPackageManager();
            List< ResolveInfo > resolveInfoList = pManager.queryIntentActivities( i,PackageManager.MATCH_DEFAULT_ONLY);

            for( ResolveInfo resolveInfo : resolveInfoList)
            {
                String packageName = resolveInfo.activityInfo.packageName;
                mActivity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // setFlags replaces any earlier flags; NO_HISTORY keeps the viewer out of the back
            // stack once the user leaves it.
            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            // Throws ActivityNotFoundException when no installed app handles the type, which leads
            // to the store prompt below.
            mActivity.startActivity(i);

        } catch (ActivityNotFoundException e) {
            //프로그램이 없으면 다운로드 이동

            AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
            alert.setTitle("알림");
            alert.setMessage("이 파일형식을 실행할 수 있는 어플리케이션을 찾을 수 없습니다. \n 플레이스토어로 연결하시겠습니까?");
            alert.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"com.infraware.office.link"));
                    mActivity.startActivity(intent);
                }
            }).show();

        } catch (Exception e) {
            // Other failures are only logged, such as the IllegalArgumentException that
            // FileProvider throws for a path outside its configured roots.
            Log.d("frxg>>>>>>", "" + e);
        }

    }

}
