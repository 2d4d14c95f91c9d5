/*
 * Runs the csbws_getObjects command. It takes an HrefItem array from the arguments, shows a
 * progress bar and passes the array to ws_getObjects on a shared or newly built client. The inner
 * Observer parses the reply as RespGetObjectList, shows a toast on failure and forwards the parsed
 * object, or null when no SOAP body came back, to the caller's observer.
 */
package com.galmemex.csb.ws.clientProxy;

import android.content.Context;

import com.galmemex.csb.ws.gen.wsdl2code.HrefItem;
import com.galmemex.csb.ws.gen.wsdl2code.RespGetObjectList;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import lib.unat.db.ISORM_ObjectStore;
import lib.unat.pluginbase.ManipulatorBotCommand;
import lib.unat.various.LogAgent;
import lib.unat.various.LogCore;
import lib.unat.webservices_b2.WsCallResult;

public class MBC_csbws_getObjects extends ManipulatorBotCommand {
    public MBC_csbws_getObjects() {
        super("csbws_getObjects", "", "hrefItemsArray");
    }

    @Override
    public Object run(Context _cont, HashMap<String, Object> _args, Observer _obs) {

        final LogAgent mLog = LogCore.getAgent("MBC_csbws_login");

        // The value under hrefItemsArray must be an HrefItem[]; a List or other type throws
        // ClassCastException, and a missing key gives null, which is passed on as is.
        HrefItem[] _objectHrefs = (HrefItem[])_args.get("hrefItemsArray");


        // Менеджер БД
        final ISORM_ObjectStore store = (ISORM_ObjectStore)_args.get("storageObj");

        // подключаем веб-сервис
        CSBWS_Client_v0 csbWsCl_0 = CSBWS_Client_v0.getObj(_cont);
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
                if ( res.soapResponse != null ){
                    cResp = new RespGetObjectList(res.soapResponse);
                    mLog.removeProgressBar();
                    // Задание было успешно выполнено? error.code<0
                    if (cResp == null || cResp.result == null || cResp.result.code<0){
                        // Unlike the other commands, this toast also shows res.code and
                        // res.result, so the transport outcome is visible next to the parsed
                        // failure.
                        mLog.toast("", "", "не удалось получить список объектов " +
                                "\n [" + res.code + "]" +
                                "\n[" + res.result + "]");
                    }
                }

                mLog.removeProgressBar();

                // This is the transport-level check, made whether or not a body was parsed.
                if (res.code<0){
                    mLog.toast("", "", "Ошибка при запросе к серверу");
                }


                // вернем обрабатываемый объект обсерверу, если он есть
                if (_obs != null) _obs.update(null, cResp);
            }
        };

        mLog.addProgressBar();


        mLog.i("", "", " обращаюсь к серверу ");

        // No argument is parsed before this call, so the request is always sent once the bar is
        // shown.
        csbWsCl.ws_getObjects(_objectHrefs, false, _onFinishRun);

        // Returns null; the parsed reply arrives only through _obs.
        return null;
    }
}
