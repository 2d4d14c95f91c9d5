/*
 * Keeps one static registry of command objects keyed by their name and runs them from text such as
 * "cmd(a,b)". processCommandTemplateStringToArgHashMap splits off the command word and pairs the
 * bracketed values with the command's comma-separated signature names. It also stores the command
 * word under COM_ARGNAME_THISCOMMAND. processCommand_raw then looks that word up and calls the
 * command's run with the map, a Context and an optional Observer. The registry must be filled by
 * initWithDefaults or registerCommand first, or each call ends in the not-registered toast.
 * Parsing and running are synchronized on the class; registration and getManipulator are not.
 */
package lib.unat.pluginbase;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Observer;

import lib.unat.pluginbase.stdcommands.MBC_editWithAutoUI;
import lib.unat.pluginbase.stdcommands.MBC_httpAsyncRequest;
import lib.unat.pluginbase.stdcommands.MBC_newSormObject;
import lib.unat.pluginbase.stdcommands.MBC_openSettings;
import lib.unat.pluginbase.stdcommands.MBC_optionSet_contextMenu;
import lib.unat.pluginbase.stdcommands.MBC_optionSet_delete;
import lib.unat.pluginbase.stdcommands.MBC_optionSet_edit;
import lib.unat.pluginbase.stdcommands.MBComm_makeCall;
import lib.unat.pluginbase.stdcommands.MBComm_sendEmail;
import lib.unat.pluginbase.stdcommands.MBComm_sendSMS;

public class ManipulatorBot {
	static ManipulatorBot onlyOneManipulatorBot=null;

	/**  Зарегистрированные команды: имя команды -> её обработчик.
	 * */
	static HashMap<String, ManipulatorBotCommand> registeredCommands = new HashMap<String, ManipulatorBotCommand>();



	public static ManipulatorBot getManipulator() {
		if(onlyOneManipulatorBot!=null) return onlyOneManipulatorBot;
		onlyOneManipulatorBot = new ManipulatorBot();
		return onlyOneManipulatorBot;
	}
	private ManipulatorBot() {
		// Replaces the static map with an empty one, so registerCommand and processCommand_raw
		// create the instance before touching the map; entries put in before that would be
		// dropped.
		registeredCommands = new HashMap<String, ManipulatorBotCommand>();
		return;
	}

	/** Создаем стандартный набор средств в этом бот-манипуляторе: */
	public static int initWithDefaults(){
		// Registers ten command objects in turn, each keyed by its own name, so a later one with a
		// repeated name would replace an earlier one.
		ManipulatorBotCommand tmpComObj;
		tmpComObj = new MBC_newSormObject();      registerCommand(tmpComObj);
		tmpComObj = new MBC_editWithAutoUI();     registerCommand(tmpComObj);
		tmpComObj = new MBC_httpAsyncRequest();   registerCommand(tmpComObj);

		tmpComObj = new MBComm_makeCall();        registerCommand(tmpComObj);
		tmpComObj = new MBComm_sendSMS();         registerCommand(tmpComObj);
		tmpComObj = new MBComm_sendEmail();       registerCommand(tmpComObj);

		tmpComObj = new MBC_openSettings();       registerCommand(tmpComObj);
		tmpComObj = new MBC_optionSet_contextMenu(); registerCommand(tmpComObj);
		tmpComObj = new MBC_optionSet_delete();   registerCommand(tmpComObj);
		tmpComObj = new MBC_optionSet_edit();	  registerCommand(tmpComObj);

		return 0;
	}
	public static int getRegisteredCommandsCount(){
		return (registeredCommands == null ? 0 : registeredCommands.size());
	}

	public static int registerCommand(ManipulatorBotCommand _comObj){
		if(onlyOneManipulatorBot == null) getManipulator();

		// Re-registering a name keeps only the newest object, so each name maps to exactly one
		// command.
		if( registeredCommands.containsKey(_comObj.name) ){  registeredCommands.remove(_comObj.name); }
		registeredCommands.put(_comObj.name, _comObj);

		return 0;
	}



	/** Возвращает строку шаблона - сигнатуру команды! */
	String getTemplateString_byCommand(String _command){
		// An unregistered name gives "", while a registered command can give null when its name or
		// signature is null.
		String retString="";
		ManipulatorBotCommand cComObj;

		cComObj = registeredCommands.get(_command);
		if(cComObj != null){ retString = cComObj.getTemplateString(); }

		return retString;
	}
	/** Возвращает HashMap c ключами=NAME аргументов и значениями=TYPE аргументов - для указанной коммманды! */
	HashMap<String, String> getArgs_NameToTypeMap_byCommand(String _command){
		HashMap<String, String> retMap = new HashMap<String, String>();
		ManipulatorBotCommand cComObj;

		cComObj = registeredCommands.get(_command);
		if(cComObj != null){ retMap = cComObj.getArgs_NameToTypeMap(); }

		return retMap;
	}




	/**
	 * Key under which the parser stores the command word; the processCommand methods read it back
	 * to find the command, and run receives it as one more argument.
	 */
	public static final String COM_ARGNAME_THISCOMMAND="_thisComandName_";
	/**
	 * Parses "cmd(a,b)" into signature-name -> value. Example: with signature "optionPath,
	 * optionSetId", "optionSet_contextMenu(p1,s7)" gives {optionPath=p1, optionSetId=s7,
	 * _thisComandName_=optionSet_contextMenu}. An unregistered command gives only the name key. A
	 * registered command's template without "(" is parsed as having no arguments.
	 */
	public static synchronized HashMap<String, Object> processCommandTemplateStringToArgHashMap(String _comTemplate, HashMap<String, Object> _templateVars, Object[] _argValues){
		HashMap<String, Object> retHM = new HashMap<String, Object>();
		// Splits only at the first "(", so brackets inside the arguments stay in the second part;
		// the command word is not trimmed, so "cmd (a)" looks up "cmd ".
		String[] comCparts = _comTemplate.split("\\(", 2);
		String 	 comand = comCparts[0];
		ManipulatorBotCommand cComObj;

		cComObj = registeredCommands.get(comand);
		if(cComObj==null){
			retHM.put(COM_ARGNAME_THISCOMMAND, comand);
		}else{
			// Drops one ")" at the very end; for "cmd()" the remainder ")" splits into an empty
			// array, which the next line turns into a single empty value.
			String[] argsAndNot = (comCparts.length > 1 ? comCparts[1] : "").trim().split("\\)\\z");
			if(argsAndNot.length==0) argsAndNot= new String[]{""};
			// Values cannot contain commas, and trailing empty values vanish: "(a,)" yields only
			// "a".
			String[] argList = argsAndNot[0].split("\\,");
			String[] argEtalonNamesArr = cComObj.signature.split("\\,");

			// aPos advances together with nPos, so value k pairs with signature name k, and
			// _argValues is indexed by signature position, not by the name between the % signs.
			int	 aPos=0;
			// Runs over the signature names, so extra values are ignored and missing ones become
			// "", e.g. signature "a,b,c" with "cmd(x)" gives {a=x, b="", c=""}.
			for(int nPos=0; nPos < argEtalonNamesArr.length; nPos++){
				String cArgValueInTemplate="";
				if(aPos<argList.length) cArgValueInTemplate=argList[aPos].trim();
				String cArgEtalonName = argEtalonNamesArr[nPos].trim();
				Object val;

				// Every % is blanked and the rest trimmed, so "%pId%" looks up "pId" and a missing
				// key gives ""; with neither variable source, a "%pId%" value stays as literal
				// text.
				if( cArgValueInTemplate.startsWith("%") && _templateVars!=null ){   //заменяем на значение из _templateVars.
					cArgValueInTemplate = cArgValueInTemplate.replace('%',' ').trim();
					val = _templateVars.containsKey(cArgValueInTemplate) ? _templateVars.get(cArgValueInTemplate) : "";
				}else{
					//"%..%" заменяется значением из _argValues с той же позицией, иначе берётся сам текст аргумента
					val = 	( cArgValueInTemplate.startsWith("%") && _argValues!=null && nPos < _argValues.length
								? _argValues[nPos]
								: cArgValueInTemplate);
				}
				retHM.put(cArgEtalonName, val);
				aPos++;
			}
			// Put after the loop, so it overrides a signature name equal to this key.
			retHM.put(COM_ARGNAME_THISCOMMAND, comand);
		}


		return retHM;
	}



	/**
	 * Обрабатывает выполнение указанной команды _com с аргументами, указанными в _args
	 * */
	private static synchronized Object processCommand_raw(String _com, HashMap<String, Object> _args, Context _cont, Observer _obs){
		Object		retObj=null;
		if(onlyOneManipulatorBot == null) getManipulator();
		ManipulatorBotCommand cComObj = registeredCommands.get(_com);

		if(cComObj != null){
			retObj = cComObj.run(_cont, _args, _obs);
		}else{
			// An unknown command only shows a toast and writes to stderr; _obs is not called and
			// null is returned.
			Toast.makeText(_cont, "ManipulatorBot::processCommand()[0321] \n :: ERROR: Command not registered: \n ["+_com+"] ",Toast.LENGTH_LONG).show();
			System.err.print("ManipulatorBot::processCommand()[0321] :: ERROR: Command not registered:["+_com+"]");
		}

		return retObj;
	}
	/** Выполняет команду, заданную в _comTemplate "команда(аргумент1,аргумент2,аргумент3)";
	 *  аргументы вида %имя% берутся из _templateVars */
	public static synchronized Object processCommand_fromTemplate(String _comTemplate, Context _cont, HashMap<String, Object> _templateVars, Observer _obs){
		Object retObj;
		HashMap<String, Object> args = processCommandTemplateStringToArgHashMap(_comTemplate, _templateVars, null);
		String cCom = (String)args.get(COM_ARGNAME_THISCOMMAND);

		retObj = processCommand_raw(cCom, args, _cont, _obs);
		return retObj;
	}
	/** Выполняет команду, заданную в _comTemplate как "команда(аргумент1,аргумент2,аргумент3)";
	 * 	 аргумент, начинающийся с %, заменяется значением из _varArr с той же позицией. */
	public static synchronized Object processCommand_fromTemplate(String _comTemplate, Context _cont, Object[] _varArr, Observer _obs){
		Object retObj;
		HashMap<String, Object> args = processCommandTemplateStringToArgHashMap(_comTemplate, null, _varArr);
		String cCom = (String)args.get(COM_ARGNAME_THISCOMMAND);

		retObj = processCommand_raw(cCom, args, _cont, _obs);
		return retObj;
	}
	/** Выполняет команду, заданную в _command как "команда(аргумент1,аргумент2,аргумент3)". */
	public static synchronized Object processCommand(String _command, Context _cont, Observer _obs){
		Object retObj;

		// With no variable source, every value, including one starting with %, is passed on as its
		// literal trimmed text.
		HashMap<String, Object> args = processCommandTemplateStringToArgHashMap(_command, null, null);
		String cCom = (String)args.get(COM_ARGNAME_THISCOMMAND);

		retObj = processCommand_raw(cCom, args, _cont, _obs);
		return retObj;
	}
	/** Выполняет команду, заданную в _command как "команда(аргумент1,аргумент2,аргумент3)". */
	public static synchronized Object processCommand(String _command, Context _cont){
		return processCommand(_command, _cont, null);
	}

}
