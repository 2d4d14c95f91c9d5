/*
 * Downloads a file over HTTP to localDir/localFileToSaveTo, unzips it into
 * localDir/subDirToUnzipTo on a background task and hands the output directory path to the
 * caller's observer. run configures an HttpCommHandler for a GET with an output file and HTTP
 * credentials, then starts an HttpCall_TaskThread. It returns 0, or -1 when the output file cannot
 * be opened. When the download ends, the callback logs a non-success status but still starts the
 * unzip. The unzip task's completion calls the caller's observer only with a non-empty path.
 */
package com.galmemex.csb.ws.clientProxy;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import lib.unat.net.HttpCall_TaskThread;
import lib.unat.net.HttpCommHandler;
import lib.unat.pluginbase.ManipulatorBotCommand;
import lib.unat.various.ATaskThread;
import lib.unat.various.FileServices;
import lib.unat.various.LogAgent;
import lib.unat.various.LogCore;

public class MBC_loadAndUnzipUrl extends ManipulatorBotCommand {

    public MBC_loadAndUnzipUrl() {
        super("loadAndUnzipUrl", "", "fileUrl,localDir,localFileToSaveTo,subDirToUnzipTo,httpUser,httpPass");
    }

    @Override
    public Object run(Context _cont, HashMap<String, Object> _args, final Observer _obs) {

        final LogAgent mLog = LogCore.getAgent("MBC_csbws_login");

        final String _fileUrl = (String) _args.get("fileUrl");
        final String _localDir = (String) _args.get("localDir");
        final String _localFileToSaveTo = (String) _args.get("localFileToSaveTo");
        final String _subDirToUnzipTo = (String) _args.get("subDirToUnzipTo");
        final String _user = (String) _args.get("httpUser");
        final String _pass = (String) _args.get("httpPass");

        final HttpCommHandler httpCommHandler = new HttpCommHandler("FileDownload call Session");
        httpCommHandler.initWithDefaults("GET", _fileUrl, "");
        try {
            // The target path joins localDir and the file name with "/". If the file cannot be
            // opened, run returns -1 without starting any download, so callers can tell from the
            // return value.
            httpCommHandler.setOutputToFile( _localDir + "/" + _localFileToSaveTo );
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
        // User and password come from the arguments, while workstation and domain are set to empty
        // strings.
        httpCommHandler.httpAuth_User = _user;
        httpCommHandler.httpAuth_Pass = _pass;
        httpCommHandler.httpAuth_Workstation = "";
        httpCommHandler.httpAuth_Domain = "";

        // Прогружаю файл и после прогрузки разархивирую его.
        final HttpCall_TaskThread httpCall = new HttpCall_TaskThread(httpCommHandler, "MBC_loadAndUnzipFile("+_localFileToSaveTo+"):[0117]");
        Observer onSalonFileLoadFin = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                HttpCommHandler httpCommHandler = (HttpCommHandler) arg;

                // Any status that is null or does not start with "ERR:NoErrors" is logged with the
                // HTTP status code. Execution continues to the unzip regardless, so a failed
                // download shows up as an unzip failure.
                if ( httpCommHandler.commonResultStatusString == null    || !httpCommHandler.commonResultStatusString.startsWith("ERR:NoErrors") ) {
                    mLog.p("","", " Ошибка выполнения http-запроса. [" + httpCommHandler.httpStatusCode + "]" + httpCommHandler.commonResultStatusString);
                }
                // The unzip task returns the target directory with a trailing "/" on success and
                // "" on IOException; its completion observer tests that string.
                final ATaskThread<String,String> unzipThread = new ATaskThread<String, String>() {
                    @Override
                    public String run(String _inp) {

                        try {
                            FileServices.unzip( new File( _localDir+"/"+_localFileToSaveTo ), new File(_localDir+"/"+_subDirToUnzipTo+"/") );
                        } catch (IOException e) {
                            e.printStackTrace();
                            return "";
                        }
                        return _localDir + "/" + _subDirToUnzipTo + "/";
                    }
                };
                unzipThread.start(new Observer() {
                    @Override
                    public void update(Observable o, Object arg) {
                        // An empty or blank result only logs an error and _obs is never called.
                        // _obs is used here without a null check, so callers must pass one.
                        if ( unzipThread.getRes()!=null   &&   !unzipThread.getRes().trim().isEmpty() ) {
                            _obs.update(null, unzipThread.getRes());
                        } else {
                            mLog.e("HTML PAGE GETTING","Act_SalonOnMap.java::**.salonClicked()[0197]","Error due file Unzipping");
                        }
                    }
                });


                // Removal is posted through the current activity's runOnUiThread. It happens right
                // after the unzip task is started, not after the unzip finishes.
                LogCore.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLog.removeProgressBar();
                    }
                });
            }
        };
        httpCall.start(onSalonFileLoadFin);
        mLog.addProgressBar();
        mLog.i("","","скачиваю данные...");

        // 0 only means the download was started; the unzipped path arrives later through _obs.
        return 0;
    }
}
