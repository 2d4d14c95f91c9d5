/*
 * Base of each command that ManipulatorBot registers. name is the registry key and the command
 * word. signature lists the comma-separated argument names that the parser uses as keys of run's
 * map. Each subclass implements run, and the base derives a fill-in template and a name-to-type
 * map from the signature.
 */
package lib.unat.pluginbase;

import android.content.Context;

import java.util.HashMap;
import java.util.Observer;

import lib.unat.various.LogAgent;
import lib.unat.various.LogCore;

/**
 * Собственно представление одной ручной команды
 * */

public abstract class ManipulatorBotCommand {
	public  String  name;
	public  String  contextObjectType;
	public  String  	   signature;
	public LogAgent generalMBCLog;
	int	runCounter = 0;


	/** "Конструктор" */
	public ManipulatorBotCommand(String _name, String _contextObjectType, String _signature){
		name = _name;
		contextObjectType = _contextObjectType;
		signature = _signature;

		generalMBCLog = LogCore.getAgent("MBComm["+_name+"("+_signature+")]");
	}


	/** Выполняет команду с аргументами _args. */
	public abstract Object run(Context _cont, HashMap<String, Object> _args, Observer _obs);

	/** Возвращает строку шаблона - сигнатуру команды! */
	String getTemplateString(){
		String 		  templString;

		// Example: name "optionSet_contextMenu" with signature "optionPath, optionSetId" gives
		// "optionSet_contextMenu(%optionPath%,%optionSetId%)", which processCommand_fromTemplate
		// can fill from a variable map.
		if( !(signature==null || name==null)){
			String[] 	  args = signature.split(",");
			StringBuilder templStrSB = new StringBuilder();

			templStrSB.append(name.trim()+"(");
			for(int i=0; i<args.length; i++){
				if(i>0) templStrSB.append(",");
				templStrSB.append("%"+args[i].trim()+"%");
			}
			templStrSB.append(")");
			templString = templStrSB.toString();
		}else{
			templString = null;
		}

		return templString;
	}
	/** Возвращает HashMap c ключами=NAME аргументов и значениями=TYPE аргументов - для указанной коммманды! */
	HashMap<String, String> getArgs_NameToTypeMap(){
		HashMap<String, String> retMap = new HashMap<String, String>();

		if(!(signature==null)){
			String args[] = signature.split(",");
			for(int i=0; i<args.length; i++){
				// Each item is read as "type name": "String pId" maps pId to String, and a bare
				// "pId" maps to ""; the parser keys values by the whole trimmed item, so only bare
				// items match there.
				String[] nameAndType = args[i].trim().split(" ", 2);
				if( nameAndType.length>1 ){
					retMap.put(nameAndType[1], nameAndType[0]);
				}else if(nameAndType.length==1) retMap.put(nameAndType[0], "");
			}
		}
		return retMap;
	}



}
