/*
 * Fetches a binary by its GUID into the app's Downloads directory and asks the system to open it.
 * If a file with the given name already exists there, run opens it, notifies the caller and
 * returns its path without any network call. Otherwise it shows progress, calls ws_getBinaryByGUID
 * and returns null. The callback either writes the decoded bytes directly or, for a short stub
 * payload, converts a referenced local base64 file. Both paths check with isInsideDir that the
 * target resolves inside the Downloads directory. The caller's observer then receives the file
 * path, "", or null.
 */
package com.galmemex.csb.ws.clientProxy;

import android.content.Context;

import com.galmemex.csb.ws.gen.wsdl2code.RespGetBinaryByGUID;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import lib.unat.db.ISORM_ObjectStore;
import lib.unat.net.HttpCommHandler;
import lib.unat.pluginbase.ManipulatorBotCommand;
import lib.unat.various.FileServices;
import lib.unat.various.LogAgent;
import lib.unat.various.LogCore;
import lib.unat.webservices_b2.WsCallResult;

public class MBC_unised_getBinaryByGUID extends ManipulatorBotCommand {

    /**
     * Because this field is static, the callback opens files with the context of the most recent
     * run across all instances.
     */
    static Context cont;

    public MBC_unised_getBinaryByGUID() {
        super("common_getBinaryByGUID", "", "sessionGuid, binaryGuid, storageObj, filename, openIfNotNull");
    }

    @Override
    public Object run(Context _cont, HashMap<String, Object> _args, final Observer _obs) {
        cont = _cont;

        final LogAgent mLog = LogCore.getAgent("MBC_unised_updateTasks");

        final String sessionGuid = (String) _args.get("sessionGuid");
        final String binaryGuid = (String) _args.get("binaryGuid");
        final ISORM_ObjectStore store = (ISORM_ObjectStore) _args.get("storageObj");
        final String cFilename = (String) _args.get("filename");

        CSBWS_Client_v0 csbWsCl_0 = CSBWS_Client_v0.getObj(_cont);
        if (csbWsCl_0 == null) csbWsCl_0 = new CSBWS_Client_v0(_cont);
        final CSBWS_Client_v0 csbWsCl = csbWsCl_0;

        Observer _onFinishRun = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                WsCallResult res = (WsCallResult) arg;

                mLog.i("", "", " Разбираю ответ от сервера ");

                // crez starts as "", so the caller gets an empty string when there is no SOAP body
                // or the server reports an error.
                String crez = "";

                // Pauses of 200 ms surround removeProgressBar, delaying parsing on the callback's
                // thread by about 400 ms.
                try {
                    Thread.currentThread().sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                mLog.removeProgressBar();
                try {
                    Thread.currentThread().sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (res.soapResponse != null) {
                    final RespGetBinaryByGUID cResp = new RespGetBinaryByGUID(res.soapResponse);

                    // On a negative code the toast shows the code, title and description, and crez
                    // stays "".
                    if (cResp.result.code < 0) {
                        mLog.toast("", "", "Ошибка при выполнении операции над заданием: \n" + cResp.result.code + "\n" + cResp.result.title + "\n" + cResp.result.description);
                    } else {
                        // Only the first 1024 bytes at most are turned into a string, decoded with
                        // the platform default charset; a 5000-byte payload gives a 1024-byte
                        // prefix, and a 300-byte payload gives all of it.
                        byte[] bytedata = cResp.binObj.b64Data.toBytes();
                        String bytedataBeginAsStr = new String(bytedata, 0, bytedata.length < 1024 ? bytedata.length : 1024);

                        String fileDW = null;

                        // Only a payload under 1024 bytes that begins with MOVED_CONTENT_STUB
                        // counts as a stub. After every occurrence of the stub is removed, the
                        // remaining text is used as the path of the base64 file.
                        if (bytedata.length < 1024 && bytedataBeginAsStr.startsWith(HttpCommHandler.MOVED_CONTENT_STUB)) {
                            // Вместо данных пришла заглушка: после MOVED_CONTENT_STUB идет путь к файлу с данными в b64.
                            File crLogDIR = FileServices.getAppDirIn_Downloads();
                            File crB64File = new File(bytedataBeginAsStr.replace(HttpCommHandler.MOVED_CONTENT_STUB, ""));
                            // The target name comes from the server-supplied filename and is
                            // resolved inside the Downloads directory.
                            File crTargetFile = new File(crLogDIR.getAbsolutePath(), cResp.binObj.filename);
                            // Conversion runs only when the base64 file exists and the target
                            // resolves inside the directory. Otherwise fileDW is "", so nothing is
                            // opened and the caller gets "".
                            if (crB64File.exists() && isInsideDir(crLogDIR, crTargetFile)) {
                                fileDW = FileServices.service_processBase64FileToBinary(crB64File.getAbsolutePath(), crLogDIR.getAbsolutePath() + "/" + cResp.binObj.filename);
                            } else {
                                fileDW = "";
                            }
                        } else {
                            // This returns null when the name resolves outside the directory or
                            // the write fails.
                            fileDW = service_writefileFromBytes(cResp.binObj.filename, bytedata);
                        }

                        // Only a non-empty path is opened; crez can still become null here when
                        // the direct write failed.
                        if (fileDW != null && !fileDW.isEmpty()) {
                            FileServices.sendIntentToOpenFile(cont, fileDW);
                        }
                        crez = fileDW;
                    }
                } else if (res.code < 0) {
                    mLog.toast("", "", "Ошибка при запросе к серверу");
                }


                if (_obs != null) {
                    _obs.update(null, crez);
                }
            }
        };

        // Перед тем как запускать загрузку сначала проверим есть ли файл уже вообще.
        String existingFilePath = FileServices.appDir_Dw_checkIfFileExists(cFilename);
        // When the file already exists, it is opened and _obs is called synchronously before run
        // returns, with no progress bar shown.
        if (existingFilePath != null) {
            String fileDW = existingFilePath;

            FileServices.sendIntentToOpenFile(cont, fileDW);

            if (_obs != null) {
                _obs.update(null, existingFilePath);
            }

        } else {

            mLog.addProgressBar();
            mLog.i("", "", "Загружаю файл с сервера...");

            csbWsCl.ws_getBinaryByGUID(sessionGuid,
                    binaryGuid,
                    false, _onFinishRun
            );
        }

        // run returns the existing path, or null when a download was started and the result will
        // come through _obs.
        return existingFilePath;
    }

    /**
     * Writes the bytes into the Downloads directory, replacing any existing file, since append is
     * false. It returns the absolute path, or null when the name leaves the directory or an
     * IOException occurs.
     */
    public static String service_writefileFromBytes(String _fileName, byte[] _bytedata) {
        File crLogDIR = FileServices.getAppDirIn_Downloads();

        File file = new File(crLogDIR.getAbsolutePath(), _fileName);
        if (!isInsideDir(crLogDIR, file)) {
            return null;
        }
        try {
            // Closing in finally releases the stream even if write throws; that exception is then
            // caught below and null is returned.
            FileOutputStream outputStream = new FileOutputStream (file, false);
            try {
                outputStream.write(_bytedata);
            } finally {
                outputStream.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. The trailing
     * separator stops a sibling such as /a/Dl2 from matching /a/Dl. For example, the name "../x"
     * under /a/Dl becomes /a/x and gives false, and an empty name resolves to /a/Dl itself, which
     * also gives false. An IOException gives false as well.
     */
    private static boolean isInsideDir(File _dir, File _file) {
        try {
            String dirPath = _dir.getCanonicalPath();
            String filePath = _file.getCanonicalPath();
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
