/*
 * Sends one Invoice object to the server as a bot command and hands the parsed reply to the
 * caller's observer. run takes the invoice from the argument map, gets or creates the web-service
 * client, shows progress and calls ws_pushObjects_Invoice. The callback parses any SOAP body as a
 * RespGetObjectList, warns the user when the result is missing or negative, clears progress and
 * forwards the response. Unlike the login-style commands, it changes no session fields on the
 * client.
 */
package com.galmemex.csb.ws.clientProxy;

import android.content.Context;

import com.galmemex.csb.ws.gen.wsdl2code.Invoice;
import com.galmemex.csb.ws.gen.wsdl2code.RespGetObjectList;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import lib.unat.db.ISORM_ObjectStore;
import lib.unat.pluginbase.ManipulatorBotCommand;
import lib.unat.various.LogAgent;
import lib.unat.various.LogCore;
import lib.unat.webservices_b2.WsCallResult;

public class MBC_csbws_pushObjects_Invoice extends ManipulatorBotCommand {

    public MBC_csbws_pushObjects_Invoice() {
        // Данная команда пересылает на сервер заказ.
        super("csbws_pushObjects_Invoice", "", "invoice");
    }

    @Override
    public Object run(Context _cont, HashMap<String, Object> _args, final Observer _obs) {

        final LogAgent mLog = LogCore.getAgent("MBC_csbws_login");

        // A missing key yields null, which is passed straight to ws_pushObjects_Invoice.
        final Invoice _invoice = (Invoice) _args.get("invoice");
        final ISORM_ObjectStore store = (ISORM_ObjectStore) _args.get("storageObj");

        CSBWS_Client_v0 _csbWsCl = CSBWS_Client_v0.getObj(_cont);
        if (_csbWsCl == null) {
            _csbWsCl = new CSBWS_Client_v0(_cont);
        }
        final CSBWS_Client_v0 csbWsCl = _csbWsCl;


        Observer _onFinishRun = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                WsCallResult res = (WsCallResult) arg;

                mLog.i("",""," Разбираю ответ от сервера ");

                RespGetObjectList cResp = null;
                if (res.soapResponse != null) {
                    cResp = new RespGetObjectList(res.soapResponse);

                    mLog.removeProgressBar();
                    // A null result or a negative code counts as failure. This check runs only
                    // when a SOAP body exists; a missing body is reported through the res.code
                    // check below.
                    if (cResp == null || cResp.result == null || cResp.result.code < 0) {
                        mLog.toast("", "", "не удалось отправить заказ не сервер");
                    }
                }

                mLog.removeProgressBar();

                if (res.code < 0) {
                    mLog.toast("", "", "Ошибка при запросе к серверу");
                }
                // The caller receives cResp, which is null when no SOAP body came back.
                if (_obs != null) {
                    _obs.update(null, cResp);
                }
            }
        };

        mLog.addProgressBar();
        mLog.i("",""," обращаюсь к серверу ");

        csbWsCl.ws_pushObjects_Invoice(_invoice, false, _onFinishRun);

        // run returns null before the server answers; the outcome reaches the caller only through
        // _obs.
        return null;
    }
}
