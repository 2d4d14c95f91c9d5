/*
 * Names logic types as string constants and builds a JSON description for a given type.
 */
package lib.unat.autogui;

import org.json.JSONException;
import org.json.JSONObject;

public class LogicTypeNames {

    public static final String String = "String";
    public static final String String_Enum = "String_Enum";
    public static final String Number = "Number";
    public static final String Long_SormObjectHref = "Long_SormObjectHref";


    /**
     * Only Number has a description, with precesition 0, min 0 and max 100; any other name returns
     * null. A null name throws NullPointerException, which the JSONException catch does not
     * handle.
     */
    public static JSONObject getDescr(String _logType)
    {
        try {
            if( _logType.equals( LogicTypeNames.Number ) ){
                return new JSONObject(
                "{"+
                        "\ttype:'Number';"+

                       "\t\tprecesition:0; " +
                       "\t\tmin:0; " +
                       "\t\tmax:100 " +
                "}"
                );
            }

        }catch(JSONException e) { e.printStackTrace(); }

        return null;
    }

}
