package com.galmemex.csb.app.unat;

import android.app.Application;

import lib.unat.db.SORM_ObjectStore_InMemoryObjects;
import lib.unat.db.SORM_Regitry;
import lib.unat.various.ALogCoreObserver;
import lib.unat.various.LogCore;

/**
 * Приложение: общее состояние сети и то, что делается один раз при старте программы.
 */
public class TheUnAT_Application extends Application {

	/**
	 * Last measured download speed of the web-service calls.
	 */
	public static NetworkStatus netStat = new NetworkStatus();

	@Override
	public void onCreate() {
		super.onCreate();
		//--- команды веб-сервиса (и стандартные) в ManipulatorBot
		Csbws_ClassRegisrator.regAll();
		//--- тосты и прогресс-диалог LogAgent'ов показывает наблюдатель LogCore
		LogCore.getObject().addObserver(new ALogCoreObserver());
		//--- хранилище объектов "default", которое экраны отдают своим командам
		SORM_ObjectStore_InMemoryObjects cStore = new SORM_ObjectStore_InMemoryObjects(this);
		cStore.init(null);
		SORM_Regitry.registerStore(SORM_Regitry.DEFAULT_STORENAME, cStore);
	}
}
