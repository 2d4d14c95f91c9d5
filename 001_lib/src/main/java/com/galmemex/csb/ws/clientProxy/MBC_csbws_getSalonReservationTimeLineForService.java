/*
 * Runs the csbws_getSalonReservationTimeLineForService command. It reads a salon nomenclature item
 * id as text and a search Date, parses the id to long, shows a progress bar and calls
 * ws_getSalonReservationTimeLineForService on a shared or newly built client. The inner Observer
 * parses the reply as RespGetSalonReservationTimeLinesForService, shows a toast when the body is
 * missing a result or has a negative code, or when the transport code is negative, and then passes
 * the parsed object, or null, to the caller's observer.
 */
package com.galmemex.csb.ws.clientProxy;

import android.content.Context;

import com.galmemex.csb.ws.gen.wsdl2code.RespGetSalonReservationTimeLinesForService;

import java.util.Date;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import lib.unat.db.ISORM_ObjectStore;
import lib.unat.pluginbase.ManipulatorBotCommand;
import lib.unat.various.LogAgent;
import lib.unat.various.LogCore;
import lib.unat.webservices_b2.WsCallResult;

public class MBC_csbws_getSalonReservationTimeLineForService extends ManipulatorBotCommand {
    public MBC_csbws_getSalonReservationTimeLineForService() {
        super("csbws_getSalonReservationTimeLineForService", "",
                "salonNomenclatureItemId,searchDate");
    }

    @Override
    public Object run(Context _cont, HashMap<String, Object> _args, Observer _obs) {
        final LogAgent mLog = LogCore.getAgent("csbws_getSalonsForService");

        // параметры метода
        String _salonNomenclatureItemId = (String)_args.get("salonNomenclatureItemId");
        // searchDate must be a java.util.Date object, not text; it is passed to the client
        // unchanged, null included.
        Date _searchDate = (Date)_args.get("searchDate");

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
                RespGetSalonReservationTimeLinesForService cResp = null;
                // When no SOAP body is present, nothing is parsed and the caller's observer later
                // receives null.
                if ( res.soapResponse != null ){
                    cResp = new RespGetSalonReservationTimeLinesForService(res.soapResponse);
                    mLog.removeProgressBar();
                    // Задание было успешно выполнено? error.code<0
                    if (cResp == null || cResp.result == null || cResp.result.code<0){
                        mLog.toast("", "", "не удалось получить список объектов");
                    }
                }

                mLog.removeProgressBar();

                // This is checked after the body handling, so a negative transport code with a
                // failed result gives two toasts.
                if (res.code<0){
                    mLog.toast("", "", "Ошибка при запросе к серверу");
                }


                // вернем обрабатываемый объект обсерверу, если он есть
                if (_obs != null) _obs.update(null, cResp);
            }
        };

        // Long.parseLong throws NumberFormatException on a null or non-numeric id before the
        // progress bar is shown and the request is sent.
        long _itemId = Long.parseLong(_salonNomenclatureItemId);
        mLog.addProgressBar();


        mLog.i("", "", " Спрашиваю сервер о том, кто когда свободен... ");


        // The id is passed as a long; for example "42" becomes 42L.
        csbWsCl.ws_getSalonReservationTimeLineForService(
                _itemId,
                _searchDate, false, _onFinishRun);

        // Returns null at once; the timeline reaches the caller only through _obs.
        return null;
    }
}
