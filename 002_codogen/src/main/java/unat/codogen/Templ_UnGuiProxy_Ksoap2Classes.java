package unat.codogen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Templates class for generate ViewProxy for plain class
 */
public class Templ_UnGuiProxy_Ksoap2Classes {


    /**
     * Same section format and return value as the SormRegRec loader, with this class's section
     * names.
     */
    public static String loadFromFile()
    {
        String fres = "/assets/Templ_UnGuiProxy_Ksoap2Classes.templates";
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
                        sb = new StringBuilder();
                    } else {
                        if (!currentSection.isEmpty() && s!=null && s.trim().equals("}}"))
                        {
                            if (currentSection.equals("header")) { header = sb.toString(); }

                            if (currentSection.equals("repeat_plainValue_incapsulated")) { repeat_plainValue_incapsulated = sb.toString(); }
                            if (currentSection.equals("repeat_plainValue_public")) { repeat_plainValue_public = sb.toString(); }

                            if (currentSection.equals("repeat_ComplexValue_KvmSerializable_public_stub")) { repeat_ComplexValue_KvmSerializable_public_stub = sb.toString(); }
                            if (currentSection.equals("repeat_ComplexValue_DateTimeInString_public_stub")) { repeat_ComplexValue_DateTimeInString_public_stub = sb.toString(); }

                            if (currentSection.equals("bottom")) { bottom = sb.toString(); }

                            currentSection = "";
                            sb = new StringBuilder();
                        } else
                        {
                            sb.append(s);
                            sb.append("\n");
                        }
                    }
                }
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            } finally
            {
                in.close();
            }
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }

        // Text collected after the last section (or whole text when there are no sections)
        return sb.toString();
    }




    //
    //  Common parts
    //


    /**
     * HashMap that maps class variable types to UNGUI edit control types
     */
    public static HashMap<String, String> javaType2UnGuiDef_EditControls = new HashMap<String, String>();

    static {
        // Field types found here use the plain public template. Every other type uses the complex
        // stub template.
        javaType2UnGuiDef_EditControls.put("String", "UNGUI_FIELD.GUITYPE_String_LineEdit");
        //
        // Boolean
        //
        javaType2UnGuiDef_EditControls.put("boolean", "UNGUI_FIELD.GUITYPE_Boolean_CheckBox");
        javaType2UnGuiDef_EditControls.put("Boolean", "UNGUI_FIELD.GUITYPE_Boolean_CheckBox");
        //
        // Numbers
        //
        javaType2UnGuiDef_EditControls.put("int", "UNGUI_FIELD.GUITYPE_Int_LineEdit");
        javaType2UnGuiDef_EditControls.put("Integer", "UNGUI_FIELD.GUITYPE_Int_LineEdit");

        javaType2UnGuiDef_EditControls.put("long", "UNGUI_FIELD.GUITYPE_Int_LineEdit");
        javaType2UnGuiDef_EditControls.put("Long", "UNGUI_FIELD.GUITYPE_Int_LineEdit");

    }

    public static String complexSormObj_UnGuiEditTYpe = "WHolder_Long_SORMObjectFieldEdit"; // SORM object type for edit fields but store their guid as Long



    /**
     * HashMap that maps class variable types to UNGUI read-only control types
     */
    public static HashMap<String, String> javaType2UnGuiDef_ReadOnlyControls = new HashMap<String, String>();

    static {
        javaType2UnGuiDef_ReadOnlyControls.put("String", "UNGUI_FIELD.GUITYPE_String_LineLabel");
        //
        // Numbers
        //
        javaType2UnGuiDef_ReadOnlyControls.put("int", "UNGUI_FIELD.GUITYPE_Int_LineLabel");
        javaType2UnGuiDef_ReadOnlyControls.put("Integer", "UNGUI_FIELD.GUITYPE_Int_LineLabel");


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
    // Repeated parts for each field
    // -----------------------------------------------------------------------------
    //

    public static String repeat_plainValue_incapsulated = "";
    public static String repeat_plainValue_public = "";

    public static String repeat_ComplexValue_KvmSerializable_public_stub = "";
    public static String repeat_ComplexValue_DateTimeInString_public_stub = "";


    static {
        repeat_plainValue_incapsulated = ""; // Fill value from loadFromFile()
        repeat_plainValue_public = ""; // Fill value from loadFromFile()

        repeat_ComplexValue_KvmSerializable_public_stub = ""; // Fill value from loadFromFile()
        repeat_ComplexValue_DateTimeInString_public_stub = ""; // Fill value from loadFromFile()
    }

    /**
     * Bottom of class
     */
    public static String bottom = "";
    static {
        bottom = ""; // Fill value from loadFromFile()
    }




    /**
     * Generate UNGUI view proxy source code for plain SORM class
     *
     * @param variableDefenitions class declaration (optional first line) and variable definitions, one per line
     */
    public static String generateUNGUI_ViewProxy_forPlainSORMClass(String variableDefenitions)
    {
        // Null input gives an empty result rather than an exception.
        if (variableDefenitions == null)
            return "";


        //
        // First of all process class declaration (if contains)
        //

        String className = "";
        String baseClass = "Object";
        String inclosedClass = "";

        String[] varDefs = variableDefenitions.split("\n");

        //
        // Process class declaration
        //
        if (varDefs[0].contains("class"))
        {


            // class ColumnMetadata extends Object
            List<String> sc = Arrays.asList(varDefs[0].split(" "));

            // Value after this tag must be name of class
            int clNamePos = sc.indexOf("class")+1;
            // indexOf returns -1 when "class" is absent, giving 0. The check needs "class" to be
            // present and followed by a token ("class Foo" gives 1, "public class Foo" gives 2).
            if (clNamePos>0 && clNamePos< sc.size()) { className = sc.get(clNamePos);

                // Handle std object
                if (UnAT_codogen.stdFieldsMap.containsKey(className))
                {
                    // Handle standard framework fields definition
                    UnAT_codogen.cTemplVar.put("$GET_cBaseObj_guid$", (String) UnAT_codogen.stdFieldsMap.get(className).get("$GET_cElemObj_guid$"));
                    // Base object accessors come from stdFieldsMap for standard classes, otherwise
                    // from cElemObj.guid and toString().
                    UnAT_codogen.cTemplVar.put("$GET_cBaseObj_name$", (String) UnAT_codogen.stdFieldsMap.get(className).get("$GET_cElemObj_name$"));
                } else {
                    // Handle custom class
                    UnAT_codogen.cTemplVar.put("$GET_cBaseObj_guid$", " \"\"+cElemObj.guid");
                    UnAT_codogen.cTemplVar.put("$GET_cBaseObj_name$", " cElemObj.toString() ");

                }


            }

            // clNamePos is reused for the token after "extends". Without "extends", baseClass
            // stays "Object" and $parentTypeName$ is not set.
            clNamePos = sc.indexOf("extends")+1;
            if (clNamePos>1 && clNamePos< sc.size()) {
                baseClass = sc.get(clNamePos);
                UnAT_codogen.cTemplVar.put("$parentTypeName$", baseClass);
            }


            if (baseClass.contains("<") && baseClass.contains(">"))
            {
                // Element type lies between the first "<" and the first ">", e.g.
                // "ArrayList<Item>" gives "Item".
                inclosedClass = baseClass.substring(baseClass.indexOf("<")+1, baseClass.indexOf(">"));
                UnAT_codogen.cTemplVar.put("$listElementTypeName$", inclosedClass);

                // Element type of generic list
                if (UnAT_codogen.stdFieldsMap.containsKey(inclosedClass))
                {
                    // Element accessors come from stdFieldsMap for standard element types,
                    // otherwise from cElemObj.guid and toString().
                    UnAT_codogen.cTemplVar.put("$GET_cElemObj_guid$", (String) UnAT_codogen.stdFieldsMap.get(inclosedClass).get("$GET_cElemObj_guid$"));
                    UnAT_codogen.cTemplVar.put("$GET_cElemObj_name$", (String) UnAT_codogen.stdFieldsMap.get(inclosedClass).get("$GET_cElemObj_name$"));

                } else {
                    UnAT_codogen.cTemplVar.put("$GET_cElemObj_guid$", " \"\"+cElemObj.guid ");
                    UnAT_codogen.cTemplVar.put("$GET_cElemObj_name$", " cElemObj.toString() ");
                }

            }

            // This is not class variable definition - this is definition of class
            varDefs[0] = "";
        }



        //
        // Start process fields
        //
        String retProxySource = "";
        retProxySource += UnAT_codogen.processTemplate(header) ;

        String srcOf_body = "";

        // Fields get on-screen orders 10, 20, 30 and so on, one step of 10 per processed field.
        int onScreenOrder = 10;

        // Process list of variables
        for (String cVarDef : varDefs)
        {
            if (!cVarDef.trim().isEmpty() && cVarDef.trim().replace(";", "").split("\\ ").length >= 2)
            {
                // Retrieve var type and name
                String[] varDefParts = cVarDef.trim()
                        .replace(";", "")
                        .split("\\ ");

                // Same rule as for record generation: type and name are the last two
                // single-space-separated tokens; lines with fewer are skipped above.
                String cVarType = varDefParts[varDefParts.length-2];
                String cVarName = varDefParts[varDefParts.length-1];

                UnAT_codogen.cTemplVar.put("$varName$", cVarName);
                UnAT_codogen.cTemplVar.put("$varType$", cVarType);

                //  Set onscreen order
                UnAT_codogen.cTemplVar.put("$onScreenOrder$", ""+onScreenOrder);

                // Looked up as the exact token, with no trimming beyond the line trim above.
                String unguiFieldType = javaType2UnGuiDef_EditControls.get(cVarType);

                if (unguiFieldType != null)
                {
                    // Is simple public object
                    UnAT_codogen.cTemplVar.put("$UNGUI_FIELD_GUITYPE$", unguiFieldType);
                    retProxySource += UnAT_codogen.processTemplate(repeat_plainValue_public);
                }
                else
                {
                    // Is complexObject
                    UnAT_codogen.cTemplVar.put("$UNGUI_FIELD_GUITYPE$", "");
                    retProxySource += UnAT_codogen.processTemplate(repeat_ComplexValue_KvmSerializable_public_stub);
                }

                // Incremented only for non-blank lines, so skipped lines leave no gaps.
                onScreenOrder+=10;
            }




        }


        // Output is header, one block per field in input order, then bottom.
        retProxySource += UnAT_codogen.processTemplate(bottom) ;

        return retProxySource;
    }





}
