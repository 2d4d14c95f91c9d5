/*
 * Turns a block of Java-like declarations into generated source text by filling named text
 * templates. loadFromFile reads a resource split into named sections and stores each known section
 * in one of the public static template strings. generateSormDublicate then reads an optional class
 * line and one field per line, records values in the shared UnAT_codogen.cTemplVar map, and runs
 * the templates through UnAT_codogen.processTemplate. Fields are sorted into mapped, plain,
 * collection and complex kinds, each adding to its own accumulators, and an embedded record class
 * is produced through Templ_SormRegRec_plainClass. The templates start empty, so they must be
 * loaded before generating, and every call writes into the shared cTemplVar map.
 */
package unat.codogen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.simple.JSONObject;

public class Templ_SormDublicate {

    /**
     * Parses the template resource line by line. A trimmed line ending in ":{{" opens a section
     * when none is open, a trimmed "}}" closes it, and each line between them is kept with a "\n"
     * appended. For example the lines "header:{{", "a", "}}" set header to "a\n". Sections with
     * names not listed below are read and dropped.
     */
    public static String loadFromFile(){
        String fres = "/assets/Templ_SormDublicate.templates";
        URL fUrl = UnAT_codogen.class.getResource(fres);
        InputStream input; 
        try {
            // A failure to open the stream returns the marker "<ERR>" and leaves all templates
            // unchanged. Failures while reading are rethrown as RuntimeException instead.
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
                while ((s = in.readLine()) != null) {
                    // This is only checked while no section is open, so a line ending in ":{{"
                    // inside a section is kept as ordinary text.
                    if (currentSection.isEmpty() && s != null && s.trim().endsWith(":{{")) {
                        // The section name is the trimmed line with ":{{" removed, so "
                        // header:{{" names "header". The builder is reset so that text read
                        // between sections does not leak into the section.
                        currentSection = s.trim().replace(":{{", ""); 
                        sb = new StringBuilder();
                        continue;
                    } 

                    // A close marker outside any section falls through and is appended as ordinary
                    // text.
                    if (!currentSection.isEmpty() && s != null && s.trim().equals("}}")) {
                        if (currentSection.equals("header")) header = sb.toString();
                        if (currentSection.equals("header_listbased")) header_listbased = sb.toString();
                        if (currentSection.equals("fields_repeat_plainValue")) fields_repeat_plainValue = sb.toString(); 
                        if (currentSection.equals("fields_repeat_complexValue")) fields_repeat_complexValue = sb.toString();

                        if (currentSection.equals("emb_regRec_header")) emb_regRec_header = sb.toString(); 
                        if (currentSection.equals("emb_regRec_bottom")) emb_regRec_bottom = sb.toString();
 
                        if (currentSection.equals("getDataFrom_header_listType")) getDataFrom_header_listType = sb.toString(); 
                        if (currentSection.equals("getDataFrom_header_plainType")) getDataFrom_header_plainType = sb.toString(); 

                        if (currentSection.equals("getDataFrom_repeat_simple_value")) getDataFrom_repeat_simple_value = sb.toString();
                        if (currentSection.equals("getDataFrom_repeat_from_simple_to_complex")) getDataFrom_repeat_from_simple_to_complex = sb.toString(); 
                        if (currentSection.equals("getDataFrom_repeat_complex_value")) getDataFrom_repeat_complex_value = sb.toString(); 
                        if (currentSection.equals("getDataFrom_repeat_collection_value")) getDataFrom_repeat_collection_value = sb.toString();
                        if (currentSection.equals("getDataFrom_repeat_custom_value")) getDataFrom_repeat_custom_value = sb.toString();
                        if (currentSection.equals("getDataFrom_bottom")) getDataFrom_bottom = sb.toString(); 

                        if (currentSection.equals("getter_setter_intro")) getter_setter_intro = sb.toString();
                        if (currentSection.equals("repeat_getter_seeter_simple")) repeat_getter_seeter_simple = sb.toString();
                        if (currentSection.equals("repeat_getter_seeter_complex")) repeat_getter_seeter_complex = sb.toString();
                        if (currentSection.equals("bottom")) bottom = sb.toString();

                        // Clearing the name lets the next ":{{" line open a new section. The fresh
                        // builder then collects any text that lies outside sections.
                        currentSection = "";
                        sb = new StringBuilder();
                        continue;
                    }

                    // Lines outside any section also land here, and they are discarded when the
                    // next section opens.
                    sb.append(s);
                    sb.append("\n");
                }
            } catch (Exception e) {

                throw new RuntimeException(e);
            } finally {
                // Closing in finally releases the reader whether or not parsing failed. An error
                // from close is caught by the outer handler and wrapped in the same way.
                in.close();
            }
        } catch (Exception e) {

            throw new RuntimeException(e);
        }
        // Section texts were already handed to the fields, so this returns only what the builder
        // holds at the end: the lines after the last "}}", or the body of a section left unclosed.
        return sb.toString();
    } 
    
    /**
     * Types listed here take the plain-value templates in generateSormDublicate, unless typeMap
     * has an entry for them. Matching is exact and case-sensitive, so "string" or "Integer[]" fall
     * through to the complex branch.
     */
    public static ArrayList<String> simpleTypeNames = new ArrayList<>();
    static {
        simpleTypeNames.clear();
        simpleTypeNames.add("String");
        simpleTypeNames.add("int");
        simpleTypeNames.add("Integer");
        simpleTypeNames.add("long");
        simpleTypeNames.add("Long");
        simpleTypeNames.add("boolean");
        simpleTypeNames.add("Boolean");
    }
    // --------- Code Templates ------------------------------------------------------------
    public static String header = ""; 
    /**
     * These template fields start empty and are filled only by loadFromFile, one for each section
     * name it recognises. generateSormDublicate reads them, so loading has to happen first.
     */
    public static String header_listbased = "";
    public static String fields_repeat_plainValue = "";
    public static String fields_repeat_complexValue = "";
    public static String emb_regRec_header = "";
    public static String emb_regRec_bottom = "";
    //
    public static String getDataFrom_header_plainType = "";
    public static String getDataFrom_header_listType = "";
    public static String getDataFrom_repeat_simple_value = "";
    public static String getDataFrom_repeat_from_simple_to_complex = "";
    public static String getDataFrom_repeat_complex_value = "";
    public static String getDataFrom_repeat_collection_value = "";
    public static String getDataFrom_repeat_custom_value = "";
    public static String getDataFrom_bottom = "";
    //
    public static String getter_setter_intro = "";
    public static String repeat_getter_seeter_simple= "";
    public static String repeat_getter_seeter_complex= "";
    public static String bottom = "";
    // --------- Code Templates END  -------------------------------------------------------

    public static String generateSormDublicate(String variableDefenitions) {
        // Builds the generated source from newline-separated declarations, and null gives "". An
        // optional first line containing "class" supplies the class name, the base class after
        // "extends", and a list element type between angle brackets. Every other line is treated
        // as a field.
        if(variableDefenitions==null) return "";

        String retProxySource = "";
        String className = "";
        String baseClass = "Object";
        String inclosedClass = "";

        String[] varDefs = variableDefenitions.split("\n");

        // Any first line containing the text "class" is read as the class line. Otherwise that
        // line is parsed as a field like the rest.
        if(varDefs[0].contains("class")){
            List<String> sc = Arrays.asList(varDefs[0].split(" "));

            // Tokens come from splitting on single spaces, and "class" must be followed by a
            // token. "public class Foo" gives position 2 and "class Foo" gives 1, both name "Foo".
            int clNamePos = sc.indexOf("class")+1; 
            if(clNamePos>0 && clNamePos< sc.size()){ 
                className = sc.get(clNamePos);
                // The base-object guid and name expressions come from stdFieldsMap when the class
                // name is listed there. Otherwise they default to expressions built on
                // cElemObj.guid and cElemObj.toString().
                if(UnAT_codogen.stdFieldsMap.containsKey(className)){
                    UnAT_codogen.cTemplVar.put("$GET_cBaseObj_guid$", (String) UnAT_codogen.stdFieldsMap.get(className).get("$GET_cElemObj_guid$"));
                    UnAT_codogen.cTemplVar.put("$GET_cBaseObj_name$", (String) UnAT_codogen.stdFieldsMap.get(className).get("$GET_cElemObj_name$"));
                } else {
                    UnAT_codogen.cTemplVar.put("$GET_cBaseObj_guid$", " \"\"+cElemObj.guid");
                    UnAT_codogen.cTemplVar.put("$GET_cBaseObj_name$", " cElemObj.toString() ");
                }
            }

            // indexOf gives -1 when "extends" is missing, so the position becomes 0 and the check
            // fails. Requiring a value above 1 also rejects "extends" as the first token. "class
            // Foo extends Bar" gives 3 and base "Bar". Without extends, baseClass stays "Object"
            // and $parentTypeName$ keeps whatever an earlier call stored.
            clNamePos = sc.indexOf("extends")+1; 
            if(clNamePos>1 && clNamePos< sc.size()){ 
                baseClass = sc.get(clNamePos);
                UnAT_codogen.cTemplVar.put("$parentTypeName$", baseClass);
            } 

            if(baseClass.contains("<") && baseClass.contains(">")){
                // Takes the text between the first "<" and the first ">", so "ArrayList<Item>"
                // gives "Item".
                inclosedClass = baseClass.substring(baseClass.indexOf("<")+1, baseClass.indexOf(">"));
                UnAT_codogen.cTemplVar.put("$listElementTypeName$", inclosedClass );
                if(UnAT_codogen.stdFieldsMap.containsKey(inclosedClass)){
                    UnAT_codogen.cTemplVar.put("$GET_cElemObj_guid$", (String) UnAT_codogen.stdFieldsMap.get(inclosedClass).get("$GET_cElemObj_guid$"));
                    UnAT_codogen.cTemplVar.put("$GET_cElemObj_name$", (String) UnAT_codogen.stdFieldsMap.get(inclosedClass).get("$GET_cElemObj_name$"));
                } else {
                    UnAT_codogen.cTemplVar.put("$GET_cElemObj_guid$", " \"\"+cElemObj.guid ");
                    UnAT_codogen.cTemplVar.put("$GET_cElemObj_name$", " cElemObj.toString() ");
                }
            }

            // Blanking the class line makes the field loop below skip it as empty.
            varDefs[0] = "";
        } 

        String repV_cVarDefs = "";
        String repV_cVarDefs_forRegRecord = "";
        String emb_regRec = "";
        String repV_getDataFrom_simpleV = ""; 
        String repV_getDataFrom_complexV = "";
        String repV_getter_setters ="";

        for(String cVarDef: varDefs){
            if(!cVarDef.trim().isEmpty() && cVarDef.trim().replace(";","").split("\\s+").length >= 2){ 
                // The last two tokens are the type and the name: "private int count;" gives "int"
                // and "count". Whitespace-only lines and lines with fewer than two tokens are
                // skipped.
                String[] varDefParts = cVarDef.trim().replace(";","").split("\\s+");
                String cVarType = varDefParts[varDefParts.length-2];
                String cVarName = varDefParts[varDefParts.length-1];
                
                // These entries are written before any processTemplate call for this field.
                // cTemplVar is shared, so an entry set in only one branch, such as
                // $CUSTOMCONVERT__base2sorm$, stays in the map for later fields and later calls.
                UnAT_codogen.cTemplVar.put("$varName$", cVarName);
                UnAT_codogen.cTemplVar.put("$varType$", cVarType);
                if(UnAT_codogen.stdFieldsMap.containsKey(cVarType)){
                    UnAT_codogen.cTemplVar.put("$GET_cElemObj_guid$", (String) UnAT_codogen.stdFieldsMap.get(cVarType).get("$GET_cElemObj_guid$"));
                    UnAT_codogen.cTemplVar.put("$GET_cElemObj_name$", (String) UnAT_codogen.stdFieldsMap.get(cVarType).get("$GET_cElemObj_name$"));
                } else {
                    UnAT_codogen.cTemplVar.put("$GET_cElemObj_guid$", " \"\"+cElemObj.guid ");
                    UnAT_codogen.cTemplVar.put("$GET_cElemObj_name$", " cElemObj.toString() ");
                }
                
                JSONObject cMapOptions;
                // Branch order matters. A typeMap entry wins over the simple list, then comes any
                // type whose name contains "vector" in any case, and everything else is treated as
                // complex.
                if(UnAT_codogen.typeMap.containsKey(cVarType.trim())) {
                    cMapOptions = UnAT_codogen.typeMap.get(cVarType.trim());

                    String tmps="";

                    // The mapped sormFieldType replaces the declared type both for the templates
                    // and for the record line. For example, a type mapped to "String" for field
                    // name yields "public String name; \n". The conversion text is processed right
                    // here, with this field's entries already in the map.
                    cVarType = (String)cMapOptions.get("sormFieldType");
                    UnAT_codogen.cTemplVar.put("$varType$", cVarType);
                    UnAT_codogen.cTemplVar.put("$CUSTOMCONVERT__base2sorm$", UnAT_codogen.processTemplate((String) cMapOptions.get("base2sorm_convertion")));

                    tmps = UnAT_codogen.processTemplate(fields_repeat_plainValue);
                    repV_cVarDefs += tmps;

                    repV_cVarDefs_forRegRecord += "public "+ cVarType +" "+cVarName +"; \n";
                    repV_getDataFrom_simpleV  += UnAT_codogen.processTemplate(getDataFrom_repeat_custom_value);
                    repV_getter_setters += UnAT_codogen.processTemplate(repeat_getter_seeter_simple);
                } else {
                    if(simpleTypeNames.contains(cVarType)){
                        String tmps ="";

                        tmps = UnAT_codogen.processTemplate(fields_repeat_plainValue);
                        repV_cVarDefs += tmps;

                        repV_cVarDefs_forRegRecord += "public "+ cVarType +" "+cVarName +"; \n";
                        repV_getDataFrom_simpleV  += UnAT_codogen.processTemplate(getDataFrom_repeat_simple_value);
                        repV_getter_setters += UnAT_codogen.processTemplate(repeat_getter_seeter_simple);
                    } else if(cVarType.toLowerCase().contains("vector")){
                        String tmps ="";

                        tmps = UnAT_codogen.processTemplate(fields_repeat_complexValue);
                        repV_cVarDefs += tmps;

                        repV_cVarDefs_forRegRecord += "public "+ cVarType +"_SORM"+" "+cVarName +"; \n";
                        repV_getDataFrom_complexV += UnAT_codogen.processTemplate(getDataFrom_repeat_collection_value);
                        repV_getter_setters += UnAT_codogen.processTemplate(repeat_getter_seeter_complex);
                    } else {
                        String tmps ="";

                        tmps = UnAT_codogen.processTemplate(fields_repeat_complexValue);
                        repV_cVarDefs += tmps;
                        // Non-simple fields get a "_SORM" suffix on their type in the record line,
                        // so "Address home" gives "public Address_SORM home; \n".
                        repV_cVarDefs_forRegRecord += "public "+ cVarType +"_SORM"+" "+cVarName +"; \n";
                        repV_getDataFrom_complexV += UnAT_codogen.processTemplate(getDataFrom_repeat_complex_value);
                        repV_getter_setters += UnAT_codogen.processTemplate(repeat_getter_seeter_complex);
                    }
                }
            } 
        }

        // Tabs become spaces, and each of the three passes halves every run of spaces. Runs of up
        // to eight therefore collapse to one (8→4→2→1), while a run of nine ends at two.
        repV_cVarDefs_forRegRecord = repV_cVarDefs_forRegRecord.replace("\t"," ").replace("  "," ").replace("  "," ").replace("  "," ");

        // ------ RegRec for SimpleFields ----------------------------------------

        Templ_SormRegRec_plainClass.header = emb_regRec_header;
        // Templ_SormRegRec_plainClass is given this class's embedded header and bottom. Its
        // loadFromFile is called right after generating, since these two fields were overwritten
        // here.
        Templ_SormRegRec_plainClass.bottom = emb_regRec_bottom;

        // The embedded record is generated under $typeName$ with "_SORM" appended, and then the
        // old value is put back. If the key was absent, oldType is null and the string "null" is
        // stored afterwards.
        String oldType = UnAT_codogen.cTemplVar.get("$typeName$");
        UnAT_codogen.cTemplVar.put("$typeName$", oldType+"_SORM");

        emb_regRec = Templ_SormRegRec_plainClass.generate_SORM_RegRecord_forPlainClass(repV_cVarDefs_forRegRecord);
        Templ_SormRegRec_plainClass.loadFromFile();

        UnAT_codogen.cTemplVar.put("$typeName$", oldType+"");

        // "ArrayList<Item>" and "Vector<Item>" both take the list branch, matched
        // case-insensitively. The element guid and name entries are set again from inclosedClass
        // because the field loop overwrote them for each field.
        if(baseClass.toLowerCase().contains("list<") || baseClass.toLowerCase().contains("vector<") ){

            if(UnAT_codogen.stdFieldsMap.containsKey(inclosedClass)){
                UnAT_codogen.cTemplVar.put("$GET_cElemObj_guid$", (String) UnAT_codogen.stdFieldsMap.get(inclosedClass).get("$GET_cElemObj_guid$"));
                UnAT_codogen.cTemplVar.put("$GET_cElemObj_name$", (String) UnAT_codogen.stdFieldsMap.get(inclosedClass).get("$GET_cElemObj_name$"));
            } else {
                UnAT_codogen.cTemplVar.put("$GET_cElemObj_guid$", " \"\"+cElemObj.guid ");
                UnAT_codogen.cTemplVar.put("$GET_cElemObj_name$", " cElemObj.toString() ");
            }

            retProxySource += UnAT_codogen.processTemplate(header_listbased);
            retProxySource += repV_cVarDefs;
            retProxySource += emb_regRec;
            retProxySource += UnAT_codogen.processTemplate(getDataFrom_header_listType);
        } else {
            // In the plain branch those entries still hold the last field's values. The same is
            // true of $varName$ and $varType$ for any template that uses them.
            retProxySource += UnAT_codogen.processTemplate(header);
            retProxySource += repV_cVarDefs;
            retProxySource += emb_regRec;
            retProxySource += UnAT_codogen.processTemplate(getDataFrom_header_plainType);

        }
        // After the headers, the assembly order is fixed: simple-value reads, the bridge template,
        // complex-value reads, the getDataFrom closing part, then getters and setters, and finally
        // the closing template.
        retProxySource += repV_getDataFrom_simpleV;
        retProxySource += UnAT_codogen.processTemplate(getDataFrom_repeat_from_simple_to_complex);
        retProxySource += repV_getDataFrom_complexV;
        retProxySource += UnAT_codogen.processTemplate(getDataFrom_bottom);

        retProxySource += repV_getter_setters;
        retProxySource += UnAT_codogen.processTemplate(bottom);

        return retProxySource;
    }
}
