/*
 * Fetches a URL into a file under a destination folder on an AsyncTask worker thread while a modal
 * horizontal progress dialog is shown, then acts on the saved file back on the UI thread. The
 * constructor fixes the destination path, and Execute starts the task. onPreExecute,
 * doInBackground, onPostExecute and onCancelled share the stream fields and the dialog, and relese
 * closes whichever streams are still open. Every write and every delete first checks through
 * isInsideDestFolder that the canonical target stays under the destination folder.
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
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.util.ComUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

/**
 * Downloads one URL into mDestFolder/mFileName on a background thread, then opens the saved file:
 * a PDF in DocReader when the login's PDF flag is "Y", anything else in an external viewer chosen
 * by its extension.
 */
public class FileDownload extends AsyncTask<String, Integer, Boolean> {
    /**
     * Holds user-facing error text; only localOpenFile sets it, just before showing it in an
     * alert.
     */
    String mErrMsg;
    // download progress dialog
    ProgressDialog mProgress;

    /**
     * Streams live in fields rather than locals so relese can close them from onPostExecute,
     * onCancelled or the failure path of doInBackground.
     */
    InputStream mInput  = null;
    OutputStream mOutput = null;

    Handler mHandler    = null;

    /**
     * Cast from the Context passed in, so constructing with a non-Activity Context throws
     * ClassCastException; the dialog and the started activities need an Activity.
     */
    Activity mActivity;
    String mDownloadUrl;
    String mFileName;
    String mDestFolder;
    /**
     * Stored and logged only; no other method here reads it.
     */
    String mFileAvil;
    /**
     * Built once in the constructor; each later download, open and delete step uses this path, so
     * folder and name cannot change after construction.
     */
    String mDestPath;

    /**
     * Does no I/O; it records the arguments and joins folder and name, e.g. folder "docs" and name
     * "a.pdf" give "docs/a.pdf".
     */
    public FileDownload( Context context, String downloadUrl, String fileName, String destFolder, String fileAvil) {
        mActivity       = (Activity)context;
        mDownloadUrl    = downloadUrl;
        mFileName       = fileName;
        mDestFolder     = destFolder;
        mFileAvil       = fileAvil;

        ComUtil.printLog("FileDownload","mFileAvil: " + mFileAvil);

        mDestPath       = mDestFolder + "/" + mFileName;     // 저장할 파일정보전체
        ComUtil.printLog("FileDownload", mFileName);
        ComUtil.printLog("FileDownload", mDestFolder);
        ComUtil.printLog("FileDownload", mDestPath);
    }

    /**
     * AsyncTask allows execute only once per instance, so each download needs a new FileDownload;
     * a second call throws IllegalStateException.
     */
    public void Execute() {
        ComUtil.printLog("FileDownload", mDownloadUrl);

        execute(mDownloadUrl);
    }

    @Override
    protected void onPreExecute() {
        ComUtil.printLog("FileDownload", "onPreExecute");

        // Built here because onPreExecute runs on the UI thread before doInBackground starts.
        mProgress= new ProgressDialog(mActivity);
        mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgress.setTitle("파일 다운로드");
        mProgress.setMessage("파일을 다운로드중입니다  .....");
        // Back key and outside touches cannot dismiss it, so the Cancel button is the only way for
        // the user to stop the download.
        mProgress.setCancelable(false);
        mProgress.setCanceledOnTouchOutside(false);

        // Sets the bar to 10 out of the default maximum of 100.
        mProgress.setProgress(10);
        // Cancel removes only the file being downloaded, not the whole folder. onCancelled
        // deletes it again after cancel(true).
        mProgress.setButton("Cancel",new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int whichButton) {
                deletePartialFile();
                cancel(true);
            }
        });
        mProgress.show();
    }

    @Override
    protected Boolean doInBackground(String... sUrl) {
        ComUtil.printLog("FileDownload", "doInBackground");

        try{
            // Only the first parameter is read; Execute passes mDownloadUrl as that single
            // parameter. A malformed URL throws MalformedURLException and ends in the false
            // branch.
            URL url = new URL(sUrl[0]);
            ComUtil.printLog("FileDownload", "call_file_url::"+url);

            File mFile = new File(mDestPath);
            // A name such as "../x" resolves outside the destination folder; the IOException goes
            // to the catch below and the task returns false before anything is written.
            if (!isInsideDestFolder(mFile)) {
                throw new IOException("invalid file name: " + mFileName);
            }
            // Creates only the immediate parent folder when the file is new; an existing copy is
            // removed first.
            if (!mFile.exists() ) {
                mFile.getParentFile().mkdir();
            }else{
                // 기존 파일이 있으면 삭제 후 다운로드 한다.
                mFile.delete();
            }

            // Both streams stay open after the loop; onPostExecute closes them through relese.
            mInput = new BufferedInputStream(url.openStream());
            mOutput = new FileOutputStream(mDestPath);

            // Copies in 1024-byte chunks until read returns -1 at end of stream; a 2500-byte body
            // is written as 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];

            int count = 0;
            while((count = mInput.read(buffer)) != -1) {
                mOutput.write(buffer, 0, count);
            }

            return true;
        }catch (Exception e) {
            // Any failure, including the invalid-name IOException, closes whatever streams were
            // opened and returns false, which onPostExecute treats as nothing to open.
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
        // Runs on the UI thread with either result from doInBackground; only a finished
        // download is opened.
        super.onPostExecute(result);

        try {
            relese();
            mProgress.dismiss();
            // Cleanup runs before this check, so a failed result still closes the streams and
            // dialog.
            if (!result) return;

            // Folder handed to DocReader as bmPath; bmName swaps ".pdf" for ".xml", so "a.pdf"
            // gives "a.xml".
            String appPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZalteroReader";

            if (mFileName.endsWith(".pdf") && "Y".equals(BizPref.getPDFYn(mActivity)))
                localOpenFile(mDestFolder, mFileName, appPath, mFileName.replace(".pdf", ".xml"));
            else
                openFileMS(mFileName);
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread instead of onPostExecute once cancelled, so it does the same stream
     * and dialog cleanup before removing the file.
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
     * Canonicalises both paths, resolving ".", ".." and symlinks, and appends a trailing separator
     * to the base so a sibling like "docs2/a" does not count as inside "docs". Canonicalisation
     * errors throw IOException; callers then abort the download or skip the delete.
     */
    private boolean isInsideDestFolder(File target) throws IOException {
        String base = new File(mDestFolder + "/").getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return target.getCanonicalPath().startsWith(base);
    }

    /**
     * Output is flushed and closed before input, and each field is nulled so a second call from
     * another cleanup path does nothing.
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
        try {
            // Opens the PDF inside this app, passing folder and name as separate extras; any
            // failure to start shows an alert instead of propagating.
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



    /**
     * 문서자료 MS-Office 열기
     */
    private void openFileMS( String name ) {
        Uri path;

        /** 파일 테스트 메세지 */
        Toast.makeText(mActivity, mDestPath, Toast.LENGTH_LONG).show();

        try {
            // 모바일 nougat 버전(API24) 이상 부터 '파일 Uri 접근'에 대해 명확한 규칙을 정하지 않으면 접근 할 수 없음.
            /** 현재버전이 Nougat 이상인지 체크함*/
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Provider를 통해 Uri를 생성함. (xml 파일과 {{application id}}를 일치 시켜야함.)
                path = FileProvider.getUriForFile(mActivity,mActivity.getApplicationContext().getPackageName() +".provider", new File(mDestPath));
            }
            else{
                path = Uri.fromFile(new File(mDestPath));
            }


            Intent intent = new Intent( Intent.ACTION_VIEW );
            // Substring tests in this order, first match wins: "report.docx" matches ".doc" and
            // gets the Word type, and "a.pdf.txt" gets the PDF type.
            if ( name.contains( ".doc" ) || name.toString().contains(".docx" ))  {
                // Word document
                intent.setDataAndType( path, "application/msword" );

            }else if ( name.contains(".pdf") ) {
                // PDF file
                intent.setDataAndType( path, "application/pdf" );

            }else if ( name.contains(".ppt") || name.toString().contains(".pptx") ) {
                // Powerpoint file
                intent.setDataAndType( path, "application/vnd.ms-powerpoint" );

            }else if ( name.contains(".xls") ||name.toString().contains(".xlsx") ) {
                // Excel file
                intent.setDataAndType( path, "application/vnd.ms-excel" );

            }else if ( name.contains(".jpg") || name.toString().contains(".JPG")
                    || name.toString().contains(".jpeg") || name.toString().contains(".png")
                    || name.toString().contains(".bmp") ) {
                // image file
                intent.setDataAndType( path, "image/jpeg" );

            }else if ( name.contains(".txt")) {
                // Text file
                intent.setDataAndType( path, "text/plain" );
            }else if ( name.contains(".hwp")) {
                // Checked only after every other known extension has failed to match.
                intent.setDataAndType( path, "application/hwp" );
            }else {    // 확장자를 모를 경우
                // Unknown extensions use a wildcard type so any viewer that accepts all types can
                // match.
                intent.setDataAndType( path, "*/*" );
            }

            // 특정폰에서 Uri를 읽을수 있도록
            List<ResolveInfo> resInfoList = mActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Grants read and write on the Uri to each app that can handle this intent, so
            // whichever viewer starts can open the FileProvider content Uri.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                mActivity.grantUriPermission(packageName, path, Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            mActivity.startActivity( intent );

        }catch ( ActivityNotFoundException e ){
            // 지원되지 못하는 어플리케이션 실행 처리함
            new AlertDialog.Builder( mActivity )
                    .setTitle( "알림" )
                    .setMessage( "이 파일형식을 실행할 수 있는 어플리케이션을 찾을 수 없습니다. \n 플레이스토어로 연결하시겠습니까?" )
                    .setNeutralButton( android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 플레이스토어 설치 페이지로 ...
                            Intent goMarket = new Intent( Intent.ACTION_VIEW,  Uri.parse("market://details?id=com.infraware.office.link"));
                            // Sends the user to a store details page for one office app when no
                            // installed viewer handled the file.
                            mActivity.startActivity( goMarket );
                        }
                    }).show();
        }catch ( Exception e ) {
            // Other failures, such as FileProvider throwing IllegalArgumentException for a path
            // outside its configured folders, are only logged.
            Log.d("frxg>>>>>>", e + "");
        }
    }


}
