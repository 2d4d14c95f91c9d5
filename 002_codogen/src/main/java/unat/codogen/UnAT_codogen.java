/*
 * Turns Java class sources, or prepared lists of field declarations, into generated Java source
 * files driven by text templates and JSON mapping tables. main loads the template classes and the
 * default type map, then walks the command-line arguments left to right. Setting options change
 * shared static state: the placeholder map cTemplVar, typeMap, stdFieldsMap and the FilePaths
 * fields. Each generation option runs at once: FilePaths.processInputFile reads and cuts the
 * input, a generator fills the templates, and the result is written to the output directory.
 * Because of this, setting options only affect generation options that come after them.
 */
package unat.codogen;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class UnAT_codogen {

	/**
	 * Filled by setTypeMapFromString, keyed by each entry's "typeOfField" string. An entry with
	 * the same key replaces an earlier one.
	 */
	public static HashMap<String, JSONObject> typeMap = new HashMap<String, JSONObject>();

	// ======================================================================
	public static HashMap<String, JSONObject> stdFieldsMap = new HashMap<String, JSONObject>();
	

	// ======================================================================
	public static HashMap<String, String> cTemplVar = new HashMap<String, String>();
	
	
	// ======================================================================
	// replaces every template variable key with its value
	public static String processTemplate(String _template) {
		// Example: with "$package$" mapped to "unat.codogen", the text "package $package$;"
		// becomes "package unat.codogen;". HashMap iteration order is unspecified, so when a
		// substituted value itself contains another key, whether that key is replaced depends on
		// the order.
		String templ = _template;
		for(String key : cTemplVar.keySet()) {
			String value = cTemplVar.get(key);
			if (value != null) {
				templ = templ.replace(key, value);
			}
		}
		
		return templ;
	}
	// ======================================================================
		public static String getUnGuiViewWrapper(String classDefenition) {
			return "";
		}
		
		
		// ======================================================================
		public static String service_extractFieldsDefenitionFromClassDef(String javaClassDefenition) {
			String varDef_list = "";
			boolean classNameFound = false;
			String[] strs = javaClassDefenition.split("\n");
			int qwLevelCounter = 0;
			for(String cStr : strs) {
				// The check runs before this line's braces are counted, so "public class A {" is
				// still seen at depth 0. Only the first such line is kept, as the header of the
				// returned list.
				if (qwLevelCounter == 0 && cStr.contains("class") && !classNameFound) {
					varDef_list += cStr + "\n";
					classNameFound = true;
				}
				
				// track brace nesting depth: count of '{' minus count of '}' on this line
				qwLevelCounter += (new StringBuilder(" ").append(cStr).append(" ").toString().split("\\{").length - 1)
								  - (new StringBuilder(" ").append(cStr).append(" ").toString().split("\\}").length - 1);
				 // Depth 1 is the body of a class opened at depth 0. The tests are substring
				 // tests, so a line with any listed character or word anywhere, even inside a
				 // name, is skipped. This removes methods, initialised fields, constants and
				 // statics: "private int count;" passes, "int x = 5;" and "static int n;" do not.
				 if (qwLevelCounter == 1 && cStr.contains(";") 
						     && !cStr.contains("(")  && !cStr.contains(")")
						     && !cStr.contains("=")
						     && !cStr.contains("\"")
						     && !cStr.contains(".")
						     && !cStr.contains("{")  && !cStr.contains("}")
						     && !cStr.contains("final")
						     && !cStr.contains("static")
						     ) 
				 {
					 // Only the text before the first ';' is kept, trimmed of leading indentation.
					 String[] varDefParts = cStr.trim().split("\\;");
					 String[] varDefParts2 = varDefParts[0].trim().split("\\ ");
					 // More than two space-separated tokens are needed, so "private int count;" is
					 // kept while a bare "int count;" is dropped.
					 if (varDefParts2.length > 2) {
						 varDef_list += varDefParts[0] + ";\n";
					 }
					 // Once a field has been taken, no later line containing "class" is emitted as
					 // a header.
					 classNameFound = true;
				 }
				 
			}
			
			return varDef_list;
		}
		
		
		// ======================================================================
		public static String generateUNGUI_ViewProxy_forKSoap2Class(String variableDefenitions) {
			
			// A null list gives an empty result without touching cTemplVar.
			if (variableDefenitions == null) { return ""; }
			
			String retProxySource = "";
			
			// The header is filled with whatever cTemplVar holds now, e.g. $package$ and
			// $typeName$ set by main.
			retProxySource += processTemplate(Templ_UnGuiProxy_Ksoap2Classes.header);
			
			String[] varDefs = variableDefenitions.split("\n");
			
			// This is not class variable definition - this is definition of class
			if (varDefs[0].contains("class")) { varDefs[0] = ""; }
			
			String srcOf_body = "";
			// Fields get screen positions 10, 20, 30 and so on in the order they appear, which
			// leaves room to insert others between them.
			int onScreenOrder = 10;
			
			for(String cVarDef : varDefs) {
				if (!cVarDef.isEmpty() && cVarDef.trim().replace(";","").split("\\ ").length >= 2) {
					// Type and name are the last two tokens, so modifiers are ignored: "private
					// int count;" gives int and count. Blank lines and lines with fewer than two
					// tokens are skipped.
					String[] varDefParts = cVarDef.trim().replace(";","").split("\\ ");
					String cVarType = varDefParts[varDefParts.length-2];
					String cVarName = varDefParts[varDefParts.length-1];
	
					cTemplVar.put("$varName$", cVarName);
					cTemplVar.put("$varType$", cVarType);
					cTemplVar.put("$onScreenOrder$", "" + onScreenOrder);
					
					// A null result means the type has no entry in the edit-control table.
					String unguiFieldType = Templ_UnGuiProxy_Ksoap2Classes.javaType2UnGuiDef_EditControls.get(cVarType);
					// This branch is checked first, so a String field whose name contains "date"
					// in any case, e.g. "orderDate", always gets the date-time stub, even though
					// String may have a mapped control.
					if ("String".equals(cVarType) && cVarName.toLowerCase().contains("date")) {
						// The GUI type is reset to "" in each non-plain branch so a previous
						// field's value does not appear in this field's template.
						cTemplVar.put("$UNGUI_FIELD_GUITYPE$", "");
						retProxySource += processTemplate(Templ_UnGuiProxy_Ksoap2Classes.repeat_ComplexValue_DateTimeInString_public_stub);
					} else if (unguiFieldType != null) {
						cTemplVar.put("$UNGUI_FIELD_GUITYPE$", unguiFieldType);
						retProxySource += processTemplate(Templ_UnGuiProxy_Ksoap2Classes.repeat_plainValue_public);
					} else {
						cTemplVar.put("$UNGUI_FIELD_GUITYPE$", "");
						retProxySource += processTemplate(Templ_UnGuiProxy_Ksoap2Classes.repeat_ComplexValue_KvmSerializable_public_stub);
					}	
					
					onScreenOrder += 10;						
				}
			} // for:varDefs
			
			// The footer is filled last; the $varName$, $varType$ and $onScreenOrder$ values of
			// the final field are still in cTemplVar at this point.
			retProxySource += processTemplate(Templ_UnGuiProxy_Ksoap2Classes.bottom);
			
			return retProxySource;
		}
		
	// ======================================================================
	public static class FilePaths {
		/**
		 * Shared state for the current input file. processInputFile overwrites typeName,
		 * inputFilePath and fieldList_extracted each time it runs, and main reads them straight
		 * after.
		 */
		static String inputDir;
		static String outputDir;
		static String typeName;
		static String fieldList_extracted;
		static String inputFilePath;
		static String outPutFilePath;
		
		public static void processInputFile(String fileName) {
			String[] nameParts;
			
			// get class name from fileName ( <class_name>.java)
			if (fileName.contains("/")) {
				nameParts = fileName.split("/");
			} else if (fileName.contains("\\")) {
				nameParts = fileName.split("\\\\");
			} else {				
				nameParts = new String[1];
				nameParts[0] = fileName;
			}
			
			// The type name is the text before the first '.' of the last path part:
			// "model/Order.java" gives "Order".
			nameParts = nameParts[nameParts.length - 1].split("\\.");
			typeName = nameParts[0];
			// The full given name, including any subpath, is joined onto inputDir.
			inputFilePath = inputDir + "/" + fileName;
			System.out.print ("  <--[ " + inputFilePath + " ]\n");
			
			// read file
			String fileContent = service_readFileToString(inputFilePath);
			
			// cut just class var declarations from file
			if (inputFilePath.endsWith(".java")) 
			{
				fieldList_extracted = service_extractFieldsDefenitionFromClassDef(fileContent);
			} else {
				fieldList_extracted = fileContent;
			}

		}
		
	}


	// ======================================================================
	// ======================================================================
	public static void main(String[] args) {
		
		System.out.print(" ===========================================\n");
		System.out.print("    UnAT_Codogen v.0.3 (2015.01.26_0650)    \n");
		System.out.print(" ===========================================\n");
		
		// -- set some template variable
		cTemplVar.put("$package$", "unat.codogen");
		cTemplVar.put("$baseClassPackage$", "unat.codogen");
		
		// -- loading templates
		System.out.print(" LOADING TEMPLATES... ");
		// All templates are loaded before any option is handled, since generation options use them
		// right away.
		Templ_UnGuiProxy_Ksoap2Classes.loadFromFile();
		System.out.print(" . ");
		Templ_SormRegRec_plainClass.loadFromFile();
		System.out.print(" . ");
		Templ_SormDublicate.loadFromFile();
		System.out.print(" . \n");
		
		
		// -- init default type mapping table
		typeMap = new HashMap<String, JSONObject>();
		// The built-in map comes from the ".ejson" resource through the extended reader, so '#'
		// lines and "{{ }}" sections are allowed in it.
		String fileContent = service_loadEJsonResource("/assets/defaultTypeMap.ejson");
		setTypeMapFromString(fileContent);
		
		stdFieldsMap = new HashMap<String, JSONObject>();
		
		System.out.print(" ... Done\n");
		
		
		// -- default input / output directories
		FilePaths.inputDir = System.getProperty("user.dir");
		FilePaths.outputDir = System.getProperty("user.dir");
		
		FilePaths.inputFilePath = "";
		FilePaths.outPutFilePath = "";
		
		// ======================================================================
		System.out.print(" ===========================================\n");
		
		int argPos = 0;
		
		
		// -- process command line options
		
		if (args.length > 1) {			
			// Every option is consumed in order and any generation option writes its file
			// immediately. "-inputDir src -sormRegRec Order.java" therefore reads from src, while
			// the reverse order reads from the working directory.
			while (argPos < args.length) {
				if ("-package".equals(args[argPos]) && args.length > (argPos + 1)) {
					System.out.print("(*) Found  [-package] option.  \n" + "    setting output package to [" + args[argPos + 1] + "] \n");
					cTemplVar.put("$package$", args[argPos + 1]);
					argPos += 2;
				} else
				if ("-baseClassPackage".equals(args[argPos]) && args.length > (argPos + 1)) {
					System.out.print("(*) Found  [-baseClassPackage] option.  \n" + "    setting base class import package to [" + args[argPos + 1] + "] \n");
					cTemplVar.put("$baseClassPackage$", args[argPos + 1]);
					argPos += 2;
				} else
				if ("-inputDir".equals(args[argPos]) && args.length > (argPos + 1)) {
					System.out.print("(*) Found  [-inputDir] option.  \n" + "    setting input directory to [" + args[argPos + 1] + "] \n");					
					FilePaths.inputDir = args[argPos + 1];
					argPos += 2;
				} else 
				if ("-outputDir".equals(args[argPos]) && args.length > (argPos + 1)) {
					System.out.print("(*) Found  [-outputDir] option. \n" + "    setting output directory to [" + args[argPos + 1] + "] \n");
					FilePaths.outputDir = args[argPos + 1];
					argPos += 2;
				} else
				if ("-resetTypeMap".equals(args[argPos]) && args.length > (argPos + 1)) {
					System.out.print("(*) Found  [-resetTypeMap] option. \n" + "    reseting typeMap to default. \n");
					typeMap = new HashMap<String, JSONObject>();
					String fileContent1 = service_readFileFromResource("/assets/defaultTypeMap.json");
					setTypeMapFromString(fileContent1);
					argPos += 1;
				} else 
				if ("-loadTypeMap".equals(args[argPos]) && args.length > (argPos + 1)) {
					System.out.print("(*) Found  [-loadTypeMap] option. \n" + "    loadin mapping data from [" + args[argPos + 1] + "] \n");
					String jsonFileName = args[argPos + 1];
					// get fileName if fileName has path
					String[] nameParts;
					if (jsonFileName.contains("/")) {
						nameParts = jsonFileName.split("/");
					} else if (jsonFileName.contains("\\")) {
						nameParts = jsonFileName.split("/");
					} else {
						nameParts = new String[1];
						nameParts[0] = jsonFileName;
					}
					// The map file is resolved against inputDir, so -inputDir must come before
					// this option to take effect.
					String inputFilePath = FilePaths.inputDir + "/" + jsonFileName;
					System.out.print ("  <::[ " + inputFilePath + " ]\n");
					
					// read file
					String fileContent1 = service_loadEJsonFile(inputFilePath);
					// Loaded entries are added on top of the current map; those with an existing
					// typeOfField replace it.
					setTypeMapFromString(fileContent1);
					argPos += 2;
				} else
				if ("-loadStdFieldsMap".equals(args[argPos]) && args.length > (argPos + 1)) {
					System.out.print("(*) Found  [-loadStdFieldsMap] option. \n" + "    loadin mapping data from [" + args[argPos + 1] + "] \n");
					String jsonFileName = args[argPos + 1];
					// get fileName if fileName has path
					String[] nameParts;
					if (jsonFileName.contains("/")) {
						nameParts = jsonFileName.split("/");
					} else if (jsonFileName.contains("\\")) {
						nameParts = jsonFileName.split("/");
					} else {
						nameParts = new String[1];
						nameParts[0] = jsonFileName;
					}
					String inputFilePath = FilePaths.inputDir + "/" + jsonFileName;
					System.out.print ("  <::[ " + inputFilePath + " ]\n");
					
					// read file
					String fileContent1 = service_loadEJsonFile(inputFilePath);
					// Entries are added to stdFieldsMap, and a repeated "type" replaces the
					// earlier entry.
					setStdFieldsMapFromString(fileContent1);
					argPos += 2;
				} else
				if ("-sormRegRec".equals(args[argPos]) && args.length > (argPos + 1)) {
					System.out.print("(*) Found  [-sormRegRec] option. Going to generate SORM-Registration Record class\n");
					
					FilePaths.processInputFile(args[argPos + 1]);
					// $typeName$ must be set after processInputFile, which derives it, and before
					// the generator fills its templates.
					cTemplVar.put("$typeName$", FilePaths.typeName);
					
					// Generate Registartion Record template
					String regRecord = Templ_SormRegRec_plainClass.generate_SORM_RegRecord_forPlainClass(FilePaths.fieldList_extracted);
					
					// write regRecord to file
					FilePaths.outPutFilePath = FilePaths.outputDir + "/" + FilePaths.typeName + "_SORM_RegRecord.java";
					// An existing file of the same name, here "Order_SORM_RegRecord.java" for
					// Order, is overwritten.
					service_writefileFromString(FilePaths.outPutFilePath, regRecord);
					System.out.print ("  -->[ " + FilePaths.outPutFilePath + " ] \n");
					
					argPos += 2;
				} else 
				if ("-unguiViewProxy".equals(args[argPos + 0]) && args.length > (argPos + 1)) {
					System.out.print("(*) Found  [-unguiViewProxy] option. Going to generate UnGUI-annotated proxy-class \n");
					
					FilePaths.processInputFile(args[argPos + 1]);
					cTemplVar.put("$typeName$", FilePaths.typeName);
					
					// Generate UnGUI edit proxy
					String regRecord = Templ_UnGuiProxy_Ksoap2Classes.generateUNGUI_ViewProxy_forPlainSORMClass(FilePaths.fieldList_extracted);
					
					// write proxy to file
					FilePaths.outPutFilePath = FilePaths.outputDir + "/" + FilePaths.typeName + "_UnGUI_EditProxy.java";
					service_writefileFromString(FilePaths.outPutFilePath, regRecord);
					System.out.print ("  -->[ " + FilePaths.outPutFilePath + " ] \n");
					
					argPos += 2;
				} else
				if ("-unguiViewProxy4KsoapBased".equals(args[argPos + 0]) && args.length > (argPos + 1)) {
					System.out.print("(*) Found  [-unguiViewProxy4KsoapBased] option. Going to generate UnGUI-annotated proxy-class for ksoap2-based class \n");
					
					FilePaths.processInputFile(args[argPos + 1]);
					cTemplVar.put("$typeName$", FilePaths.typeName);
					
					// Generate UnGUI edit proxy
					String regRecord = generateUNGUI_ViewProxy_forKSoap2Class(FilePaths.fieldList_extracted);
					
					// write proxy to file
					FilePaths.outPutFilePath = FilePaths.outputDir + "/" + FilePaths.typeName + "_UnGUI_EditProxy.java";
					service_writefileFromString(FilePaths.outPutFilePath, regRecord);
					System.out.print ("  -->[ " + FilePaths.outPutFilePath + " ] \n");
					
					argPos += 2;
				} else
				if ("-sormDublicate".equals(args[argPos + 0]) && args.length > (argPos + 1)) {
					System.out.print("(*) Found  [-sormDublicate] option. Going to generate SORM-Dublicate class \n");
					
					FilePaths.processInputFile(args[argPos + 1]);
					cTemplVar.put("$typeName$", FilePaths.typeName);
					
					// Generate SORM duplicate class
					String regRecord = Templ_SormDublicate.generateSormDublicate(FilePaths.fieldList_extracted);
					
					// write duplicate class to file
					FilePaths.outPutFilePath = FilePaths.outputDir + "/" + FilePaths.typeName + "_SORM.java";
					service_writefileFromString(FilePaths.outPutFilePath, regRecord);
					System.out.print ("  -->[ " + FilePaths.outPutFilePath + " ] \n");
					
					argPos += 2;
				} else
				if (args[argPos].matches("-sormRegRec|-unguiViewProxy|-unguiViewProxy4KsoapBased|-sormDublicate")) {
					System.out.print("  (!) error! [ no file name after " + args[argPos] + " ]\n");
					argPos++;
				} // if
				else {
					// Unknown arguments are skipped. Setting options given last without a value
					// also land here.
					argPos++;
				}
			}				
		} else { 
			System.out.print(">>  no arguments given  \t\t\t\t\t\n" +
							"\t\t\t\t\t\t\t\t\t\t\t\t\t\n" +
							"usage:\t\t\t\t\t" +
							" \t\t\t\t\t\t\t\n" +					
							" java -jar sormCodoGen.jar \t" +
							"-loadTypeMap\t\t\t\t\t\n" +
							"  [ -package targetPackage ]\t\t\t\t\t\t\n" +
							"  [ -baseClassPackage baseClassPackage ]\t\t\t\n" +
							"\t\t\t\t\t\t\t\t\t\t\t\t\t\n" +
							"  [ -inputDir inputDir ]\t\t\t\t\t\t\t\n" +
							"  [ -outputDir outputDir ]\t\t\t\t\t\t\t\n" +
							"\t\t\t\t\t\t\t\t\t\t\t\t\t\n" +
							"  [ -sormDublicate JavaClassFileName\t] \t\t    \n" +
							"\t\t\t\t\t\t\t\t\t\t\t\t\t\n" +
							"  [-resetTypeMap]\t\t\t\t\t\t\t\t\t\n" +
							"  [-loadTypeMap jsonArrayFile.json]\t\t\t\n" +
							"\t\t\t\t\t\t\t\t\t\t\t\t\t\n" +
							"  [ -sormRegRec JavaClassFileName ] \t\t\t\t\n" +
							"  [ -unguiViewProxy JavaClassFileName ] \t\t \t\n" +
							"  [ -unguiViewProxy4KsoapBased JavaClassFileName ] \n" +
							"   \t\t\t\t\t\t\t\t\t\t\t\t\n" +
							"   ! : ClassVarDefFileName - only class name without path : ! \n" +
							"\tGenerates SORM regRecord or UnGUI-annnotated proxy for this class \n"+
							"\tCreates file like \"SormRegRec_ClassVarDefFileName\" \t\n" +
							" \t\t\t\t\t\t\t\t\t\n");				
		} // if cmd
	}
	
	
	// ======================================================================
	public static String service_loadEJsonFile (String _fileName) {
		// Every failure, including a missing file, becomes a RuntimeException, which ends the
		// program.
		try {
			FileReader fr = new FileReader(new File(_fileName));
			return service_readEsonStream(fr);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	// ======================================================================
	public static String service_loadEJsonResource (String _innerPath) {
		URL fUrl = UnAT_codogen.class.getResource(_innerPath);
		InputStream input;
		try {
			// An I/O failure on opening gives the marker string "<ERR>" rather than an exception.
			input = fUrl.openStream();
		} catch (IOException e) {
			return "<ERR>";
		}
		
		try {
			InputStreamReader fr = new InputStreamReader(input);
			return service_readEsonStream(fr);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
	}

	// ======================================================================
	// reads extended JSON: '#' comment lines are skipped, "{{ ... }}" sections become escaped JSON strings
	public static String service_readEsonStream (Reader fr) throws IOException {
		
		boolean inSection = false;
		StringBuilder cBuf = new StringBuilder();
		StringBuilder sb = new StringBuilder();
		
		BufferedReader in = new BufferedReader(fr);
		try {
			String s;
			while ((s = in.readLine()) != null) {
				// A '#' line is skipped only outside a section; inside a "{{ ... }}" block it is
				// kept as template text.
				if (!inSection && (s != null && s.trim().startsWith("#"))) {
					// ignore not inSection comment line
					continue;
				} else  // condition not inSection otherwise section body declarations will be cut !
					if (!inSection && (s != null && s.contains("\"{{"))) {
					// note: some comentary or variable defenition may stand befor"{{" on same line ...
					// so we need to flush it to sb befor continue
					String ss = s.substring(0, s.indexOf("\"{{") + 1);
					sb.append(ss);
					cBuf = new StringBuilder();
					s = s.substring(s.indexOf("\"{{") + 3);
					inSection = true;					
				}
				// This runs after the opening check, so a section opened and closed on one line is
				// handled. Example: the line body: "{{say "hi"}}", yields body: "say \"hi\"", with
				// the opening quote kept above and the closing quote and comma kept here.
				if (inSection && (s != null && s.contains("}}\""))) {
					String ss = s.substring(0, s.indexOf("}}\"") + 0);
					cBuf = cBuf.append(ss);
					// Escaping turns quotes, backslashes and the collected newlines into JSON
					// escapes, so a multi-line template becomes a single JSON string value.
					sb.append(JSONValue.escape(cBuf.toString()));
					cBuf = new StringBuilder();
					// Adding 2 skips only the braces and keeps the closing quote in the text that
					// follows. Text after it is not searched for a second "{{ on the same line.
					s = s.substring(s.indexOf("}}\"") + 2);
					inSection = false;					
				} 
				if (inSection) {
					// Section lines are gathered with a newline after each. If the stream ends
					// before a closing }}", the gathered text is dropped.
					cBuf.append(s);
					cBuf.append("\n");
				} else {
					sb.append(s);
					sb.append("\n");
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			in.close();
		}
		
		return sb.toString();
	}

	// ======================================================================
	// ALL -> save to file
	public static void service_writefileFromString (String fileName, String text) {
		try {
			// PrintWriter creates the file or truncates an existing one, so the old content is
			// replaced in full.
			PrintWriter out = new PrintWriter(new File(fileName).getAbsoluteFile());
		    try {
		        out.print( text );
		    } 
		    finally {
		        out.close();
		    }
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
	}

	// ======================================================================
	public static String service_readFileToString (String fileName) {
		StringBuilder sb = new StringBuilder();
		try {
			FileReader fr = new FileReader(new File(fileName));
			BufferedReader in = new BufferedReader(fr);
			try {
				String s;
				
				// Each line is followed by "\n", so CRLF input comes back with LF endings and a
				// final newline is always added.
				while ((s = in.readLine()) != null) {
					sb.append(s);
					sb.append("\n");
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		return sb.toString();

	}
	
	// ======================================================================
	public static String service_readFileFromResource (String _innerPath) {
		// Same reading as service_readFileToString, but from the classpath. No '#' or section
		// handling is done, and an I/O failure on opening returns "<ERR>".
		URL fUrl = UnAT_codogen.class.getResource(_innerPath);
		InputStream input;
		try {
			input = fUrl.openStream();
		} catch (IOException e) {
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
					sb.append(s);
					sb.append("\n");
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		return sb.toString();

	}
	
	// ======================================================================
	static int setTypeMapFromString(String _content) {
		// try to parse content
		try {
			// Any failure while parsing or walking the array is caught and printed. Entries added
			// before the failure stay in typeMap, and the method returns 0 whatever happens.
			Object obj = JSONValue.parse(_content);
			JSONArray array =(JSONArray) obj;
			System.out.print(" loading typeMap : ");
			for(int i=0; i<array.size(); i++ ){
				JSONObject cObj = (JSONObject) array.get(i);
				// A later entry with the same typeOfField replaces an earlier one.
				typeMap.put((String) cObj.get("typeOfField"), cObj);
				System.out.print("\n        [" + (String) cObj.get("typeOfField") + "=>"
									  + (String) cObj.get("sormFieldType") + "<->"
						              + (String) cObj.get("sqlFieldType") + "] " );
			}
			System.out.print("\n  (V) loaded.\n");

		} catch (Exception e) {
			System.out.print("  (!) error! [ " + e.getMessage() + " ]\n");
			
		}
		return 0;
	}
	
	
	// ======================================================================
	static int setStdFieldsMapFromString(String _content) {
		// try to parse content
		try {
			// Same pattern as setTypeMapFromString, keyed by "type". Errors are printed, partial
			// loads are kept, and the result is always 0.
			Object obj = JSONValue.parse(_content);
			JSONArray array =(JSONArray) obj;
			System.out.print(" loading stdFieldsMap : ");
			for(int i=0; i<array.size(); i++ ){
				JSONObject cObj = (JSONObject) array.get(i);
				stdFieldsMap.put((String) cObj.get("type"), cObj);
				System.out.print("\n        [" + (String) cObj.get("type") + "] " );
			}
			System.out.print("\n  (V) loaded.\n");

		} catch (Exception e) {
			System.out.print("  (!) error! [ " + e.getMessage() + " ]\n");
			
		}
		return 0;
	}
		
}
