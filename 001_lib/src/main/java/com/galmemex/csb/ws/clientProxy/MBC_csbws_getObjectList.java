/*
 * Runs the csbws_getObjectList command. It reads four string arguments and parses three of them to
 * long. It then shows a progress bar and calls ws_getObjectList on a shared or newly built
 * CSBWS_Client_v0. An inner Observer parses the reply as RespGetObjectList, shows a toast on
 * failure and hands the parsed object, or null, to the caller's observer.
 */
package com.galmemex.csb.ws.clientProxy;

import android.content.Context;

import com.galmemex.csb.ws.gen.wsdl2code.RespGetObjectList;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import lib.unat.db.ISORM_ObjectStore;
import lib.unat.pluginbase.ManipulatorBotCommand;
import lib.unat.various.LogAgent;
import lib.unat.various.LogCore;
import lib.unat.webservices_b2.WsCallResult;

public class MBC_csbws_getObjectList extends ManipulatorBotCommand {
    public MBC_csbws_getObjectList() {
        super("csbws_getObjectList", "", "objectType,folderId," +
                "offsetPos,numberOfItemsToReturn");
    }

    @Override
    public Object run(Context _cont, HashMap<String, Object> _args, Observer _obs) {

        final LogAgent mLog = LogCore.getAgent("MBC_csbws_login");

        // Each value is cast to String, so numbers must be passed as text, for example "0" and
        // "25"; a Long in the map throws ClassCastException.
        String _objectType = (String)_args.get("objectType");
        String _folderId = (String)_args.get("folderId");
        String _offsetPos = (String)_args.get("offsetPos");
        String _numberOfItemsToReturn = (String)_args.get("numberOfItemsToReturn");

        // Менеджер БД
        final ISORM_ObjectStore store = (ISORM_ObjectStore)_args.get("storageObj");

        // подключаем веб-сервис
        CSBWS_Client_v0 csbWsCl_0 = CSBWS_Client_v0.getObj(_cont);
        // Reuses the client that getObj returns for this context, or builds a new one when it
        // returns null.
        if (csbWsCl_0 == null) csbWsCl_0 = new CSBWS_Client_v0(_cont);
        final CSBWS_Client_v0 csbWsCl = csbWsCl_0;

        // Создаем объект-обработчик ответа сервера
        final Observer _onFinishRun = new Observer(){
            @Override
            public void update(Observable observable, Object data) {
                WsCallResult res = (WsCallResult) data;
                mLog.i("", "", " Разбираю ответ от сервера ");

                // Парсим полученный SOAP ответ
                RespGetObjectList cResp = null;
                // With no SOAP body, cResp stays null and the caller's observer receives null; a
                // body whose result is missing or negative still reaches the caller after the
                // toast.
                if ( res.soapResponse != null ){
                    cResp = new RespGetObjectList(res.soapResponse);
                    mLog.removeProgressBar();
                    // Задание было успешно выполнено? error.code<0
                    if (cResp == null || cResp.result == null || cResp.result.code<0){
                        mLog.toast("", "", "не удалось получить список объектов");
                    }
                }

                mLog.removeProgressBar();

                // res.code is checked separately from the parsed result, so one reply can raise
                // both toasts.
                if (res.code<0){
                    mLog.toast("", "", "Ошибка при запросе к серверу");
                }


                // вернем обрабатываемый объект обсерверу, если он есть
                if (_obs != null) _obs.update(null, cResp);
            }
        };

        // Parsing happens before addProgressBar, so a null or non-numeric value such as "abc"
        // throws NumberFormatException with no bar shown and no request sent.
        long folderIdL = Long.parseLong(_folderId);
        long offsetPosL = Long.parseLong(_offsetPos);
        long numberOfItemsL = Long.parseLong(_numberOfItemsToReturn);

        mLog.addProgressBar();


        mLog.i("", "", " обращаюсь к серверу ");


        csbWsCl.ws_getObjectList(_objectType,
                folderIdL,
                offsetPosL,
                numberOfItemsL,
                false,
                _onFinishRun);
        
        // The reply is never returned here; callers get it only through _obs.
        return null;
    }
}
