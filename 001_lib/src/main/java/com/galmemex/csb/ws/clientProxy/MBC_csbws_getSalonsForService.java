/*
 * Runs the csbws_getSalonsForService command. It reads seven arguments: a date, plus six strings
 * that it parses to long or double. It then shows a progress bar and calls ws_getSalonsForService
 * on a shared or newly built client. The inner Observer parses the reply as RespHrefList, shows a
 * toast when the result is missing or negative, and copies the href list into an array. It then
 * forwards the parsed object, or null when no SOAP body arrived, to the caller's observer. The
 * caller supplies the paging values offsetPos and numberOfItemsToReturn.
 */
package com.galmemex.csb.ws.clientProxy;

import android.content.Context;

import com.galmemex.csb.ws.gen.wsdl2code.HrefItem;
import com.galmemex.csb.ws.gen.wsdl2code.RespHrefList;

import java.util.Date;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import lib.unat.db.ISORM_ObjectStore;
import lib.unat.pluginbase.ManipulatorBotCommand;
import lib.unat.various.LogAgent;
import lib.unat.various.LogCore;
import lib.unat.webservices_b2.WsCallResult;

public class MBC_csbws_getSalonsForService extends ManipulatorBotCommand {
    public MBC_csbws_getSalonsForService() {
        super("csbws_getSalonsForService", "",
                "standarsServiceItemId,searchGeoAxis1," +
                "searchGeoAxis2,searchRadius,searchDate," +
                "offsetPos,numberOfItemsToReturn");
    }

    @Override
    public Object run(Context _cont, HashMap<String, Object> _args, Observer _obs) {
        final LogAgent mLog = LogCore.getAgent("csbws_getSalonsForService");

        // параметры метода
        String _standarsServiceItemId = (String)_args.get("standarsServiceItemId");
        // The two geo axes and the radius arrive as strings and are later parsed with
        // Double.parseDouble, so "55.75" becomes 55.75 and a null value throws
        // NullPointerException.
        String _geoAxis1 = (String)_args.get("searchGeoAxis1");
        String _geoAxis2 = (String)_args.get("searchGeoAxis2");
        String _searchRadius = (String)_args.get("searchRadius");
        // searchDate must already be a Date object; it is not parsed.
        Date _searchDate = (Date)_args.get("searchDate");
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
                RespHrefList cResp = null;
                // Without a SOAP body, cResp stays null and the caller's observer receives null.
                if ( res.soapResponse != null ){
                    cResp = new RespHrefList(res.soapResponse);
                    mLog.removeProgressBar();
                    // Задание было успешно выполнено? error.code<0
                    if (cResp == null || cResp.result == null || cResp.result.code<0){
                        mLog.toast("", "", "не удалось получить список объектов");
                    }
                    HrefItem [] items = cResp.hrefs.toArray(new HrefItem[cResp.hrefs.size()]);
                }

                mLog.removeProgressBar();

                // This transport check runs apart from the parsed result, so a reply can produce
                // both toasts.
                if (res.code<0){
                    mLog.toast("", "", "Ошибка при запросе к серверу");
                }


                // вернем обрабатываемый объект обсерверу, если он есть
                if (_obs != null) _obs.update(null, cResp);
            }
        };

        // Unlike the other commands here, the numbers are parsed inside the call below, after the
        // bar is added. A parse exception there leaves run before the request is made, and before
        // the observer that removes the bar could ever be called.
        mLog.addProgressBar();


        mLog.i("", "", " Ищу салоны рядом с вами... ");


        // The ids and paging values become long and the coordinates become double; for example,
        // offsetPos "0" and numberOfItemsToReturn "20" are sent as 0L and 20L.
        csbWsCl.ws_getSalonsForService(
                Long.parseLong(_standarsServiceItemId),
                Double.parseDouble(_geoAxis1),
                Double.parseDouble(_geoAxis2),
                Double.parseDouble(_searchRadius),
                _searchDate,
                Long.parseLong(_offsetPos),
                Long.parseLong(_numberOfItemsToReturn),
                false,
                _onFinishRun);

        // Returns null; the search result reaches the caller only through _obs.
        return null;
    }
}
