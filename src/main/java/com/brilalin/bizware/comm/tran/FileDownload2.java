/*
 * Downloads a URL to a file under a destination folder in the background, moving a horizontal
 * progress bar by the bytes copied, and shows the saved path in an alert when done instead of
 * opening the file. It first sends a HEAD request through HttpURLConnection to learn the total
 * length, then reads the body through a separate url.openStream call. The stream fields, dialog
 * and destination path are shared across the AsyncTask callbacks; relese closes the streams, and
 * isInsideDestFolder guards each write and delete.
 */
package com.brilalin.bizware.comm.tran;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;

import com.Zaltero.Reader.DocReader;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.util.ComUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownload2 extends AsyncTask<String, Integer, Boolean> {
    String mErrMsg;
    // download progress dialog
    ProgressDialog mProgress;

    InputStream mInput  = null;
    OutputStream mOutput = null;

    Handler mHandler    = null;

    Activity mActivity;
    String mDownloadUrl;
    String mFileName;
    String mDestFolder;
    /**
     * Fixed in the constructor as folder + "/" + name; every later step uses it.
     */
    String mDestPath;

    /**
     * Requires an Activity context; any other Context makes the cast throw ClassCastException.
     */
    public FileDownload2( Context context, String downloadUrl, String fileName, String destFolder) {
        mActivity       = (Activity)context;
        mDownloadUrl    = downloadUrl;
        mDownloadUrl.lastIndexOf("/");
        mFileName       = fileName;
        mDestFolder     = destFolder;

        mDestPath       = mDestFolder + "/" + mFileName;        // 저장할 파일정보전체
        ComUtil.printLog("FileDownload", mFileName);
        ComUtil.printLog("FileDownload", mDestFolder);
        ComUtil.printLog("FileDownload", mDestPath);
    }

    /**
     * AsyncTask runs once per instance, so each download needs a new FileDownload2.
     */
    public void Execute() {

        execute(mDownloadUrl);
    }

    @Override
    protected void onPreExecute() {
        ComUtil.printLog("FileDownload", "onPreExecute");

        mProgress= new ProgressDialog(mActivity);
        mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgress.setTitle("파일 다운로드");
        mProgress.setMessage("파일을 다운로드중입니다  .....");
        mProgress.setCancelable(false);
        mProgress.setCanceledOnTouchOutside(false);

        // Starts at 0 of the default maximum of 100 and is advanced by publishProgress from
        // doInBackground.
        mProgress.setProgress(0);
        mProgress.setButton("Cancel",new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int whichButton) {
                // Removes only the file being downloaded, not the whole folder.
                deletePartialFile();
                cancel(true);
            }
        });
        mProgress.show();
    }

    @Override
    protected Boolean doInBackground(String... sUrl) {
        ComUtil.printLog("FileDownload", "doInBackground");
        int count;
        try{
            URL url = new URL(sUrl[0]);
            HttpURLConnection conection = (HttpURLConnection)url.openConnection();

            ComUtil.printLog("FileDownload", "HttpURLConnection");

            // 전체 크기 확인을 위하여 HEAD 요청으로 길이를 읽는다.
            conection.setRequestMethod("HEAD") ;
            int size;
            // getInputStream sends the HEAD request so getContentLength can read the
            // Content-Length header, which it reports as -1 when the server sends none.
            conection.getInputStream();
            size = conection.getContentLength() ;    // 파일 전체 크기

            File mFile = new File(mDestPath);
            // Rejects names that canonicalise outside mDestFolder, such as "../x"; the IOException
            // leads to the catch and a false result.
            if (!isInsideDestFolder(mFile)) {
                throw new IOException("invalid file name: " + mFileName);
            }
            if (mFile.exists()) {
                // 기존 파일이 있으면 삭제 후 다운로드 한다.
                mFile.delete();
            }else{
                mFile.getParentFile().mkdir();
            }

            // The body comes from a second request, separate from the HEAD connection above.
            mInput = new BufferedInputStream(url.openStream());
            mOutput = new FileOutputStream(mDestPath);

            byte[] buffer = new byte[1024];

            // A long keeps total*100 from overflowing int for bodies over about 21 MB.
            long total = 0;
            while((count = mInput.read(buffer)) != -1) {
                total += count;
                // Percent of the HEAD length copied so far: with size 4096, the first 1024-byte
                // read gives 1024*100/4096 = 25. AsyncTask delivers it to onProgressUpdate on the
                // UI thread.
                publishProgress((int)((total*100)/size));
                mOutput.write(buffer, 0, count);
            }
            // Only the HEAD connection is disconnected here; the body streams are closed by relese
            // in onPostExecute.
            conection.disconnect();

            return true;
        }catch (Exception e) {
            // Any failure closes the opened streams and returns false, so onPostExecute shows no
            // completion alert.
            relese();
            mProgress.dismiss();

            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // 진행률 표시
        mProgress.setProgress(progress[0]);
    }


    @Override
    protected void onPostExecute(Boolean result) {
        // The path is shown only when the download succeeded.
        super.onPostExecute(result);

        try {
            relese();
            mProgress.dismiss();

            // 다운로드 완료 메세지 보여주기
            if (result != null && result) {
                DlgAlert.Alert( mActivity, mDestPath+"\n경로로 다운로드가 완료되었습니다." );
            }
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Runs instead of onPostExecute after cancel(true), repeating the cleanup; the file is deleted
     * again because the worker may have kept writing after the button's delete.
     */
    @Override
    protected void onCancelled() {
        relese();
        mProgress.dismiss();

        // 파일 삭제
        deletePartialFile();
    }

    /**
     * Deletes only the downloaded file, and only if it lies inside mDestFolder.
     */
    private void deletePartialFile() {
        try {
            File target = new File(mDestPath);
            if (isInsideDestFolder(target)) {
                target.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same canonical-prefix check as FileDownload: the trailing separator keeps "docs2/a" from
     * counting as inside "docs".
     */
    private boolean isInsideDestFolder(File target) throws IOException {
        String base = new File(mDestFolder + "/").getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return target.getCanonicalPath().startsWith(base);
    }

    /**
     * Each stream field is nulled after closing so later cleanup calls skip it.
     */
    private void relese() {
        try {
            if(mOutput != null) {
                mOutput.flush();
                mOutput.close();
                mOutput = null;
            }
            if(mInput != null) {
                mInput.close();
                mInput = null;
            }
        } catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * 폴더     삭제
     * @param folderPath
     */
    public void fileDelete( String folderPath ) {
        try{
            File file;

            boolean canwrite = Environment.getExternalStorageDirectory().canRead();
            if ( !canwrite ) return;

            file = new File( folderPath );
            if ( file.exists() ) {
                File[] files = file.listFiles();
                for ( File fn : files ) {
                    if ( fn.isDirectory() ) {           // 하위폴더 삭제 -> 재귀함수호출
                        fileDelete(fn.getAbsolutePath());
                    }else{                              // 파일삭제
                        fn.delete();
                    }
                }

                // 자기자신과 빈폴더 삭제
                file.delete();
            }
        }catch( Exception e ){
            e.printStackTrace();
        }
    }

    /**
     * 다운받은 PDF파일 로컬에서 폭싯뷰어 열기
     *
     * @param   pdfPath - PDF  파일 경로
     * @param   pdfName - PDF  파일 명
     * @param   bmPath  - BM 파일 경로
     * @param   bmName  - BM 파일 명
     */
    private void localOpenFile( String pdfPath, String pdfName, String bmPath, String bmName ) {
        // Passes folder and name as separate extras to DocReader; any failure to start it becomes
        // an alert instead of propagating.
        try {
            Intent intent = new Intent( mActivity, DocReader.class );
            intent.putExtra  ( "pdfPath", pdfPath );        // PDF   문서경로
            intent.putExtra  ( "pdfName", pdfName );        // PDF   문서이름
            intent.putExtra  ( "bmPath",  bmPath );         // BM    문서경로
            intent.putExtra  ( "bmName",  bmName );         // BM    문서이름
            intent.putExtra  ( "fontPath", "/system/fonts/NanumMyungjo.ttf");

            mActivity.startActivity  ( intent );
        } catch ( Exception e ) {
            mErrMsg = "PDF를 여는 중 오류가 발생했습니다.";
            DlgAlert.Alert( mActivity, mErrMsg );
        }
    }

}
