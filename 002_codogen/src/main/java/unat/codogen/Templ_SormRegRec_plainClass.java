/*
 * Builds source text for a record-registration class from a plain list of Java field declarations,
 * using text templates read from a bundled resource. loadFromFile splits that resource into named
 * sections and stores each one in a matching static string. Until it runs, every template field
 * holds the empty string set by its static initializer, so it must be called before generating.
 * generate_SORM_RegRecord_forPlainClass then picks a plain, complex or custom variant of each
 * repeated template for every declared field. It chooses by looking the type up in the two maps
 * here and in UnAT_codogen.typeMap, and puts field values into the shared UnAT_codogen.cTemplVar
 * before rendering, so each run overwrites values left by the previous one.
 */
package unat.codogen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;

import org.json.simple.JSONObject;

/**
 * Template class for generate RegRecord for plain java class
 */
public class Templ_SormRegRec_plainClass {

    /**
     * Reads the template resource line by line. A trimmed line ending in ":{{" while no section is
     * open starts a section named by the text before it, and a trimmed "}}" closes it and stores
     * the collected text in the field of that name. Every other line is appended with a trailing
     * newline; for example "bottom:{{", "}", "}}" sets bottom to "}\n". Names matching no field
     * are read and dropped. Returns "<ERR>" if the stream cannot be opened, otherwise the text
     * gathered after the last closing "}}", or the whole text when there are no sections.
     */
    public static String loadFromFile()
    {
        String fres = "/assets/Templ_SormRegRec_plainClass.templates";
        // The leading slash makes this an absolute classpath path, resolved through UnAT_codogen's
        // class.
        URL fUrl = UnAT_codogen.class.getResource(fres);

        InputStream input;

        try {
            input = fUrl.openStream();
        } catch (IOException e1) {
            return "<ERR>";
        }

        String currentSection = "";
        StringBuilder sb = new StringBuilder();

        try {
            InputStreamReader fr = new InputStreamReader(input);
            BufferedReader in = new BufferedReader(fr);
            try {
                String s;

                while((s = in.readLine()) != null)
                {
                    // Start of a template section ("name:{{")
                    if (currentSection.isEmpty() && s!=null &&  s.trim().endsWith(":{{"))
                    {
                        currentSection = s.trim().replace(":{{","");
                        // Text gathered outside sections before this opener is discarded, so only
                        // text after the final section survives to be returned.
                        sb = new StringBuilder();
                    } else {
                        if (!currentSection.isEmpty() && s!=null && s.trim().equals("}}"))
                        {
                            if (currentSection.equals("header")) { header = sb.toString(); }

                            if (currentSection.equals("fillObjectFromCursor_inner_header")) { fillObjectFromCursor_inner_header = sb.toString(); }
                            if (currentSection.equals("fillObjectFromCursor_inner_repeat_complexValue")) { fillObjectFromCursor_inner_repeat_complexValue = sb.toString(); }
                            if (currentSection.equals("fillObjectFromCursor_inner_repeat_plainValue")) { fillObjectFromCursor_inner_repeat_plainValue = sb.toString(); }
                            if (currentSection.equals("fillObjectFromCursor_inner_repeat_customValue")) { fillObjectFromCursor_inner_repeat_customValue = sb.toString(); }
                            if (currentSection.equals("fillObjectFromCursor_inner_bottom")) { fillObjectFromCursor_inner_bottom = sb.toString(); }

                            if (currentSection.equals("fillValuesFromObject_inner_header")) { fillValuesFromObject_inner_header = sb.toString(); }
                            if (currentSection.equals("fillValuesFromObject_inner_repeat_complexValue")) { fillValuesFromObject_inner_repeat_complexValue = sb.toString(); }
                            if (currentSection.equals("fillValuesFromObject_inner_repeat_plainValue")) { fillValuesFromObject_inner_repeat_plainValue = sb.toString(); }
                            if (currentSection.equals("fillValuesFromObject_inner_repeat_customValue")) { fillValuesFromObject_inner_repeat_customValue = sb.toString(); }
                            if (currentSection.equals("fillValuesFromObject_inner_bottom")) { fillValuesFromObject_inner_bottom = sb.toString(); }

                            if (currentSection.equals("getFields_header")) { getFields_header = sb.toString(); }
                            if (currentSection.equals("getFields_bottom")) { getFields_bottom = sb.toString(); }


                            if (currentSection.equals("getFields_repeat_complexValue")) { getFields_repeat_complexValue = sb.toString(); }
                            if (currentSection.equals("getFields_repeat_plainValue")) { getFields_repeat_plainValue = sb.toString(); }

                            if (currentSection.equals("bottom")) { bottom = sb.toString(); }

                            // Clearing the name lets the next ":{{" line open a new section, and
                            // the fresh builder keeps text between sections apart from the stored
                            // template.
                            currentSection = "";
                            sb = new StringBuilder();
                        } else
                        {
                            // Reached for lines inside a section, lines outside any section, and a
                            // ":{{" line while a section is already open, which is kept as
                            // template text rather than nesting.
                            sb.append(s);
                            sb.append("\n");
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Read failures are rethrown unchecked after the finally block has closed the
                // reader.
                throw new RuntimeException(e);
            } finally
            {
                // Closing the BufferedReader also closes the wrapped reader and the resource
                // stream.
                in.close();
            }
        }
        catch (Exception e)
        {
            // Also catches the inner rethrow and any failure from close, wrapping each again as a
            // RuntimeException.
            throw new RuntimeException(e);
        }

        // Text collected after the last section (or whole text when there are no sections)
        return sb.toString();
    }




    //
    //  Common parts
    //


    /**
     * HashMap that will be map class variable types to internal sql engine types
     */
    public static HashMap<String, String> javaType2sqlType_map = new HashMap<String, String>();

    static {
        // Keys are the type token exactly as written, so lookups are case-sensitive and do not
        // match qualified names such as java.lang.String. A type absent here is treated as a
        // complex object unless UnAT_codogen.typeMap has it.
        javaType2sqlType_map.put("String", "TEXT");

        javaType2sqlType_map.put("int", "INTEGER");
        javaType2sqlType_map.put("long", "LONG");

        javaType2sqlType_map.put("Integer", "INTEGER");
        javaType2sqlType_map.put("Long", "LONG");

        javaType2sqlType_map.put("boolean", "TEXT");   // Map boolean type into TEXT field
        javaType2sqlType_map.put("Boolean", "TEXT");
    }


    /**
     * Maps the same declared types to a short type word stored as $varTypeBL$. Types missing here
     * give null for that variable.
     */
    public static HashMap<String, String> varType2varTypeBL_map = new HashMap<String, String>();

    static {
        varType2varTypeBL_map.put("String", "String");

        varType2varTypeBL_map.put("int", "Int");
        varType2varTypeBL_map.put("long", "Long");

        varType2varTypeBL_map.put("Integer", "Int");
        varType2varTypeBL_map.put("Long", "Long");

        // Booleans get the String word here, in line with their TEXT column type above.
        varType2varTypeBL_map.put("boolean", "String"); // TODO: HACK!!!! MUST BE FIXED
        varType2varTypeBL_map.put("Boolean", "String"); // TODO: HACK!!!! MUST BE FIXED
    }


    //
    // -----------------------------------------------------------------------------
    // Common blank places for java class registration
    // -----------------------------------------------------------------------------
    //


    /**
     * Header of class
     */
    public static String header = "";
    static {
        header = ""; // Fill value from loadFromFile()
    }


    //
    // -----------------------------------------------------------------------------
    // getFields  - header / inner (rapeat plain/complex / custom object / bottom
    // -----------------------------------------------------------------------------
    //
    public static String getFields_header = "";
    /**
     * Used for both built-in scalar types and custom-converted types; complex types use the next
     * field instead.
     */
    public static String getFields_repeat_plainValue = "";
    public static String getFields_repeat_complexValue = "";
    public static String getFields_bottom = "";

    static {
        getFields_header = ""; // Fill value from loadFromFile()
        getFields_repeat_plainValue = ""; // Fill value from loadFromFile()
        getFields_repeat_complexValue = ""; // Fill value from loadFromFile()
        getFields_bottom = ""; // Fill value from loadFromFile()
    }


    //
    // -----------------------------------------------------------------------------
    // fillValuesFromObject  - header /  inner (rapeat plain/complex / custom object)  / bottom
    // -----------------------------------------------------------------------------
    //

    public static String fillValuesFromObject_inner_header = "";
    public static String fillValuesFromObject_inner_repeat_plainValue = "";
    public static String fillValuesFromObject_inner_repeat_complexValue = "";
    /**
     * Chosen only for types found in UnAT_codogen.typeMap, together with the $CUSTOMCONVERT__
     * variables set for them.
     */
    public static String fillValuesFromObject_inner_repeat_customValue = "";
    public static String fillValuesFromObject_inner_bottom = "";

    static {
        fillValuesFromObject_inner_header = ""; // Fill value from loadFromFile()
        fillValuesFromObject_inner_repeat_plainValue = ""; // Fill value from loadFromFile()
        fillValuesFromObject_inner_repeat_complexValue = ""; // Fill value from loadFromFile()
        fillValuesFromObject_inner_repeat_customValue = ""; // Fill value from loadFromFile()
        fillValuesFromObject_inner_bottom = ""; // Fill value from loadFromFile()
    }



    //
    // -----------------------------------------------------------------------------
    // fillObjectFromCursor  - header /  inner (rapeat plain/complex / custom object)  / bottom
    // -----------------------------------------------------------------------------
    //

    public static String fillObjectFromCursor_inner_header = "";
    public static String fillObjectFromCursor_inner_repeat_plainValue = "";
    public static String fillObjectFromCursor_inner_repeat_complexValue = "";
    public static String fillObjectFromCursor_inner_repeat_customValue = "";
    public static String fillObjectFromCursor_inner_bottom = "";

    static {
        fillObjectFromCursor_inner_header = ""; // Fill value from loadFromFile()
        fillObjectFromCursor_inner_repeat_plainValue = ""; // Fill value from loadFromFile()
        fillObjectFromCursor_inner_repeat_complexValue = ""; // Fill value from loadFromFile()
        fillObjectFromCursor_inner_repeat_customValue = ""; // Fill value from loadFromFile()
        fillObjectFromCursor_inner_bottom = ""; // Fill value from loadFromFile()
    }




    /**
     * Bottom of class
     */
    public static String bottom = "";
    static {
        bottom = ""; // Fill value from loadFromFile()
    }




    /**
     * Generate SORM(simple object relation model) source code for work with RegRecord
     *
     * @param variableDefenitions variable definitions, one per line
     */
    public static String generate_SORM_RegRecord_forPlainClass(String variableDefenitions)
    {
        // A null input yields an empty string, without even the header and bottom.
        if (variableDefenitions == null)
            return "";


        String retRegRec = "";
        retRegRec += UnAT_codogen.processTemplate(header) ;

        // Blank lines and lines with fewer than two tokens are skipped below.
        String[] varDefs = variableDefenitions.split("\n");

        // This is not class variable definition - this is definition of class
        if (varDefs[0].contains("class")) { varDefs[0] = ""; }

        // Each of the three method bodies is built in its own buffer, so all per-field parts of
        // one section stay together in the output instead of being interleaved field by field.
        String srcOf_getFields = "";
        String srcOf_fillValuesFromObject_inner = "";
        String srcOf_fillObjectFromCursor_inner = "";

        srcOf_getFields += UnAT_codogen.processTemplate(getFields_header);
        srcOf_fillValuesFromObject_inner += UnAT_codogen.processTemplate(fillValuesFromObject_inner_header);
        srcOf_fillObjectFromCursor_inner += UnAT_codogen.processTemplate(fillObjectFromCursor_inner_header);

        // Process list of variables
        for (String cVarDef : varDefs)
        {
            // A line qualifies when, after trimming and dropping semicolons, splitting on single
            // spaces gives at least two tokens; a line blanked above or a single bare word is
            // skipped. Splitting on exactly one space means repeated spaces produce empty tokens
            // that still count toward the length.
            if (!cVarDef.isEmpty() && cVarDef.trim().replace(";", "").split("\\ ").length >= 2)
            {
                // Retrieve var type and name
                String[] varDefParts = cVarDef.trim()
                        .replace(";", "")
                        .split("\\ ");

                // Type and name are the last two tokens, so modifiers before them are ignored:
                // "private int count;" gives type int, name count, SQL type INTEGER and
                // $varTypeBL$ Int.
                String cVarType = varDefParts[varDefParts.length-2];
                // A null result here marks a type with no built-in column type.
                String cSqlVarType = javaType2sqlType_map.get(varDefParts[varDefParts.length-2]);

                // Keys not set on the path taken for this field keep whatever an earlier field
                // stored in the shared map.
                UnAT_codogen.cTemplVar.put("$varName$", varDefParts[varDefParts.length-1]);
                UnAT_codogen.cTemplVar.put("$varType$", cVarType);

                UnAT_codogen.cTemplVar.put("$varTypeBL$", varType2varTypeBL_map.get(cVarType));

                // A custom entry wins even over a type listed in the built-in maps. This lookup
                // trims the type, while the built-in maps use it as is.
                if (UnAT_codogen.typeMap.containsKey(cVarType.trim()))  {
                    // Handle CUSTOM convertors

                    JSONObject cMapOptions = UnAT_codogen.typeMap.get(cVarType.trim());
                    // The column type comes from the entry's sqlFieldType option and replaces any
                    // built-in mapping.
                    cSqlVarType = (String) cMapOptions.get("sqlFieldType");

                    UnAT_codogen.cTemplVar.put("$varSqlType$", cSqlVarType);

                    // The conversion snippets are rendered first and stored as variables, so they
                    // are set before the custom repeat templates below are rendered.
                    UnAT_codogen.cTemplVar.put("$CUSTOMCONVERT__fillValuesFromObject_inner$", UnAT_codogen.processTemplate((String) cMapOptions.get("sorm2sql_convertion")));
                    UnAT_codogen.cTemplVar.put("$CUSTOMCONVERT__fillObjectFromCursor_inner$", UnAT_codogen.processTemplate((String) cMapOptions.get("sql2sorm_convertion")));

                    // getFields uses the plain template for custom types; only the two fill
                    // methods get custom parts.
                    srcOf_getFields += UnAT_codogen.processTemplate(getFields_repeat_plainValue);
                    srcOf_fillValuesFromObject_inner += UnAT_codogen.processTemplate(fillValuesFromObject_inner_repeat_customValue);
                    srcOf_fillObjectFromCursor_inner += UnAT_codogen.processTemplate(fillObjectFromCursor_inner_repeat_customValue);
                }
                else
                {
                    // Reached only for types absent from the custom map; a non-null column type
                    // means a built-in scalar.
                    if (cSqlVarType != null)
                    {
                        // Handle plain scalar (not complex) value
                        UnAT_codogen.cTemplVar.put("$varSqlType$", cSqlVarType);

                        srcOf_getFields += UnAT_codogen.processTemplate(getFields_repeat_plainValue);
                        srcOf_fillValuesFromObject_inner += UnAT_codogen.processTemplate(fillValuesFromObject_inner_repeat_plainValue);
                        srcOf_fillObjectFromCursor_inner += UnAT_codogen.processTemplate(fillObjectFromCursor_inner_repeat_plainValue);
                    } else
                    {
                        // Handle complex java object
                        UnAT_codogen.cTemplVar.put("$varSqlType$", "LONG");

                        // Types known to neither map, for example a field "Address home;", take
                        // the complex templates with a LONG column type.
                        srcOf_getFields += UnAT_codogen.processTemplate(getFields_repeat_complexValue);
                        srcOf_fillValuesFromObject_inner += UnAT_codogen.processTemplate(fillValuesFromObject_inner_repeat_complexValue);
                        srcOf_fillObjectFromCursor_inner += UnAT_codogen.processTemplate(fillObjectFromCursor_inner_repeat_complexValue);
                    }
                }



            }
        }





        // Closing parts are appended after all fields, so with no qualifying fields each section
        // is just its header plus its bottom.
        srcOf_getFields += UnAT_codogen.processTemplate(getFields_bottom);
        srcOf_fillValuesFromObject_inner += UnAT_codogen.processTemplate(fillValuesFromObject_inner_bottom);
        srcOf_fillObjectFromCursor_inner += UnAT_codogen.processTemplate(fillObjectFromCursor_inner_bottom);


        // Output order is fixed: class header, getFields section, fillValuesFromObject section,
        // fillObjectFromCursor section, then class bottom.
        retRegRec += srcOf_getFields;
        retRegRec += srcOf_fillValuesFromObject_inner;
        retRegRec += srcOf_fillObjectFromCursor_inner;


        retRegRec += UnAT_codogen.processTemplate(bottom);

        return retRegRec;
    }





}
