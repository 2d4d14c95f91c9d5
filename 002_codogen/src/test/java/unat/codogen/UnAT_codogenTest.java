/*
 * Tests the UnAT_codogen command line end to end. Each test writes small input classes into a
 * temporary folder and runs main with options for the input and output folders, packages, type
 * maps and what to generate. It captures what main prints and checks the generated source text.
 * Where it matters, compile builds inputs and outputs together, and the result is loaded and used
 * by reflection: for SORM storage of Note, or for editing a proxy the way the auto-UI dialog does.
 */
package unat.codogen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lib.unat.autogui.annotations.UNGUI_FIELD_GET;
import lib.unat.autogui.annotations.UNGUI_FIELD_SET;
import lib.unat.db.ASORM_Object;
import lib.unat.db.ISORM_ObjectStore;
import lib.unat.db.SORM_ObjectStore_InMemoryObjects;
import lib.unat.db.SORM_RegRecord;
import lib.unat.db.SORM_Regitry;

/**
 * Runs UnAT_codogen.main as its users do, on small input classes written here, and compiles what it
 * writes against lib.unat (001_lib) and android-all.
 */
public class UnAT_codogenTest {

	/**
	 * A fresh folder per test, used as both input and output directory and as the parent of each
	 * compile's class folder.
	 */
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	// the guitypes that WHolderFabric.initWithDefaults registers, with the value type each widget hands back
	static final List<String> REGISTERED_GUITYPES = Arrays.asList("Str_LineLabel", "Str_LineEdit", "Str_TextLabel",
			"Str_TextEdit", "Bool_CheckBox", "Int_ProgressBarEdit", "DateTimeEdit", "Int_LineEdit", "Int_LineLabel",
			"Str_EnumEdit", "Int_SormObjHref");

	/**
	 * Note refers to test.gen.Note_SORM_RegRecord, which exists only after -sormRegRec runs, so
	 * Note compiles only together with the generated file. Its fields cover primitive and boxed
	 * types and a self-reference.
	 */
	static final String NOTE = "package test.base;\n\n"
			+ "import lib.unat.db.ASORM_Object;\nimport lib.unat.db.ISORM_ObjectStore;\nimport lib.unat.db.SORM_RegRecord;\n"
			+ "import test.gen.Note_SORM_RegRecord;\n\n"
			+ "public class Note extends ASORM_Object {\n"
			+ "	public static SORM_RegRecord dbStructMetadata = new Note_SORM_RegRecord();\n"
			+ "	public String text;\n	public int count;\n	public Integer pages;\n	public long time;\n"
			+ "	public boolean done;\n	public Boolean seen;\n	public double weight;\n	public Note parent;\n\n"
			+ "	public Note(ISORM_ObjectStore _objStore, String _name) { super(_objStore, _name); }\n\n"
			+ "	@Override\n	public SORM_RegRecord getDbStructMetadata() { return dbStructMetadata; }\n}\n";

	/**
	 * A plain class with no base; its self-reference next is shown but not edited.
	 */
	static final String CARD = "package test.base;\n\npublic class Card {\n"
			+ "	public String title;\n	public int pages;\n	public long size;\n	public boolean done;\n	public Card next;\n}\n";

	/**
	 * The date is held as a String with a boolean Specified partner, and href points to Card, so
	 * Card must be compiled alongside.
	 */
	static final String WSITEM = "package test.base;\n\npublic class WsItem extends Object {\n"
			+ "	public long id;\n	public String name;\n	public String regDate;\n	public boolean regDateSpecified;\n"
			+ "	public double price;\n	public Card href;\n}\n";

	/**
	 * Shop, Street and VectorStreet give -sormDublicate a plain class, a referenced class and a
	 * Vector subclass, each turned into its own _SORM copy.
	 */
	static final String SHOP = "package test.base;\n\npublic class Shop {\n"
			+ "	public String guid;\n	public String title;\n	public int rank;\n	public boolean open;\n	public double rating;\n"
			+ "	public Street street;\n	public VectorStreet streets;\n}\n";
	static final String STREET = "package test.base;\n\npublic class Street {\n	public String guid;\n	public String title;\n}\n";
	static final String VECTOR_STREET = "package test.base;\n\nimport java.util.Vector;\n\n"
			+ "public class VectorStreet extends Vector<Street> {\n}\n";

	// ======================================================================
	@Test
	public void usageTextWithoutArguments() throws Exception {
		// Run with no arguments, main prints the usage text listing the generating options.
		String out = run();
		assertTrue(out, out.contains("usage:"));
		assertTrue(out, out.contains("-sormRegRec") && out.contains("-sormDublicate") && out.contains("-unguiViewProxy4KsoapBased"));
		// the default type map is loaded at every start
		assertTrue(out, out.contains("[double=>double<->REAL]") && out.contains("(V) loaded."));
	}

	@Test
	public void sormRegRec_writesRegRecordThatCompiles() throws Exception {
		File note = write("Note.java", NOTE);
		// The file named after -sormRegRec is read from inputDir, and the result is written to
		// outputDir under the class name plus _SORM_RegRecord.java.
		String out = run("-package", "test.gen", "-baseClassPackage", "test.base", "-inputDir", tmp.getRoot().getPath(),
				"-outputDir", tmp.getRoot().getPath(), "-sormRegRec", "Note.java");
		File gen = new File(tmp.getRoot(), "Note_SORM_RegRecord.java");
		assertTrue(out, gen.exists());
		String src = read(gen);
		assertTrue(src, src.contains("public class Note_SORM_RegRecord extends SORM_RegRecord<Note>"));
		// the class declaration line is not taken as a field
		assertFalse(src, src.contains("\"{\"") || src.contains("ASORM_Object\""));
		// Each field gets a column type in the map and a cursor read; the boxed Integer pages is
		// read with getInt like an int.
		assertTrue(src, src.contains("_cret.put(\"text\", \"TEXT\");") && src.contains("_cret.put(\"time\", \"LONG\");"));
		assertTrue(src, src.contains("_obj.pages = cursor.getInt(cursor.getColumnIndex(\"pages\"));"));
		assertTrue(src, src.contains("SORM_Regitry.getRegisteredStructure(\"Note\")"));
		// Compiling Note together with its record shows that the generated class fits both the
		// library's SORM_RegRecord and Note's use of it.
		compile(note, gen);
	}

	@Test
	public void sormRegRec_BooleanIsStoredAs1Or0OrNullAndReadBackFromTheInMemoryStore() throws Exception {
		File note = write("Note.java", NOTE);
		File gen = new File(tmp.getRoot(), "Note_SORM_RegRecord.java");
		String dir = tmp.getRoot().getPath();
		run("-package", "test.gen", "-baseClassPackage", "test.base", "-inputDir", dir, "-outputDir", dir, "-sormRegRec", "Note.java");
		String src = read(gen);
		// the strict-JSON copy of the default map (-resetTypeMap) writes the same
		run("-package", "test.gen", "-baseClassPackage", "test.base", "-inputDir", dir, "-outputDir", dir, "-resetTypeMap", "-sormRegRec", "Note.java");
		// Both runs must write exactly the same text.
		assertEquals(src, read(gen));
		// The parent class loader shares lib.unat with this test, so the loaded record can be cast
		// to SORM_RegRecord and registered.
		Class<?> noteClass = compile(note, gen).loadClass("test.base.Note");
		SORM_Regitry.registerStructure((SORM_RegRecord) noteClass.getField("dbStructMetadata").get(null));
		SORM_ObjectStore_InMemoryObjects store = new SORM_ObjectStore_InMemoryObjects(null);
		// For true, false and null, the value written to ContentValues must be 1, 0 or null.
		// Inserting into the in-memory store and reading back by the returned id must give the
		// same Boolean.
		for (Boolean seen : new Boolean[] { true, false, null }) {
			ASORM_Object obj = (ASORM_Object) noteClass.getConstructor(ISORM_ObjectStore.class, String.class).newInstance(store, "n");
			noteClass.getField("seen").set(obj, seen);
			assertEquals(seen == null ? null : seen ? 1 : 0, obj.getDbStructMetadata().fillValuesFromObject(new ContentValues(), obj).get("seen"));
			assertEquals(seen, field(store.getObject_ById("" + store.insertObject(obj), obj.getDbStructMetadata()), "seen"));
		}
	}

	@Test
	public void unguiViewProxy_writesEditableProxy() throws Exception {
		File card = write("Card.java", CARD);
		run("-package", "test.gen", "-baseClassPackage", "test.base", "-inputDir", tmp.getRoot().getPath(),
				"-outputDir", tmp.getRoot().getPath(), "-unguiViewProxy", "Card.java");
		File gen = new File(tmp.getRoot(), "Card_UnGUI_EditProxy.java");
		ClassLoader cl = compile(card, gen);

		Object base = cl.loadClass("test.base.Card").getConstructor().newInstance();
		// The proxy wraps the base object given to its constructor, so its setters write through
		// to that object.
		Object proxy = cl.loadClass("test.gen.Card_UnGUI_EditProxy").getConstructor(base.getClass()).newInstance(base);
		List<String> edited = editLikeAutoUiDialog(proxy);
		// title, pages, size and done are edited in annotation order; next has a getter only.
		assertEquals(Arrays.asList("title", "pages", "size", "done"), edited);
		assertEquals("new text", field(base, "title"));
		assertEquals(7, field(base, "pages"));
		// The Int_LineEdit widget hands back Integer 7, which the long field size receives as 7L.
		assertEquals(7L, field(base, "size"));
		assertEquals(true, field(base, "done"));
		// A null reference is shown as the text null.
		assertEquals("null", proxy.getClass().getMethod("getnext").invoke(proxy));
	}

	@Test
	public void unguiViewProxy4KsoapBased_writesEditableProxy() throws Exception {
		File card = write("Card.java", CARD);
		File item = write("WsItem.java", WSITEM);
		String out = run("-package", "test.gen", "-baseClassPackage", "test.base", "-inputDir", tmp.getRoot().getPath(),
				"-outputDir", tmp.getRoot().getPath(), "-unguiViewProxy4KsoapBased", "WsItem.java");
		// The printed output names the option that was processed.
		assertTrue(out, out.contains("-unguiViewProxy4KsoapBased] option"));
		File gen = new File(tmp.getRoot(), "WsItem_UnGUI_EditProxy.java");
		ClassLoader cl = compile(card, item, gen);

		Object base = cl.loadClass("test.base.WsItem").getConstructor().newInstance();
		Object proxy = cl.loadClass("test.gen.WsItem_UnGUI_EditProxy").getConstructor(base.getClass()).newInstance(base);
		List<String> edited = editLikeAutoUiDialog(proxy);
		// the date kept in a string is edited as text; double and the complex field are shown read-only
		assertEquals(Arrays.asList("id", "name", "regDate", "regDateSpecified"), edited);
		assertEquals("new text", field(base, "regDate"));
		// id is a long and gets 7L from the integer widget; the read-only double is shown as the
		// text 0.0.
		assertEquals(7L, field(base, "id"));
		assertEquals("0.0", proxy.getClass().getMethod("getprice").invoke(proxy));
	}

	@Test
	public void sormDublicate_writesSormCopiesThatCompile() throws Exception {
		File shop = write("Shop.java", SHOP);
		File street = write("Street.java", STREET);
		File vector = write("VectorStreet.java", VECTOR_STREET);
		run("-package", "test.gen", "-baseClassPackage", "test.base", "-inputDir", tmp.getRoot().getPath(),
				"-outputDir", tmp.getRoot().getPath(),
				"-sormDublicate", "Shop.java", "-sormDublicate", "Street.java", "-sormDublicate", "VectorStreet.java");
		File genShop = new File(tmp.getRoot(), "Shop_SORM.java");
		File genStreet = new File(tmp.getRoot(), "Street_SORM.java");
		File genVector = new File(tmp.getRoot(), "VectorStreet_SORM.java");
		String src = read(genShop);
		assertTrue(src, src.contains("public class Shop_SORM extends ASORM_Object"));
		// References to other input types become references to their _SORM copies, and Shop_SORM
		// gets a getDataFrom that copies from a Shop.
		assertTrue(src, src.contains("public Street_SORM street;") && src.contains("public VectorStreet_SORM streets;"));
		assertTrue(src, src.contains("new SORM_RegRecord<Shop_SORM>()") && src.contains("public Shop_SORM getDataFrom(Shop cBaseObj)"));
		String vsrc = read(genVector);
		assertTrue(vsrc, vsrc.contains("public class VectorStreet_SORM extends ASORM_List"));
		// The list copy iterates the base Vector's elements one by one.
		assertTrue(vsrc, vsrc.contains("for (Street cElemObj : cBaseObj)"));

		ClassLoader cl = compile(shop, street, vector, genShop, genStreet, genVector);
		assertEquals(ASORM_Object.class, cl.loadClass("test.gen.Shop_SORM").getSuperclass());
		// ASORM_List is checked by simple name, since it is not imported here.
		assertEquals("ASORM_List", cl.loadClass("test.gen.VectorStreet_SORM").getSuperclass().getSimpleName());
	}

	@Test
	public void typeMaps_changeWhatIsWritten() throws Exception {
		write("Note.java", NOTE);
		write("Street.java", STREET);
		write("VectorStreet.java", VECTOR_STREET);
		// The custom map is not strict JSON: it has a # line, and its {{ }} blocks hold code with
		// bare quotes. In that code $varName$ becomes the field name, so weight yields
		// values.put("weight", "" + _obj.weight).
		write("myTypeMap.ejson", "# a map of my own\n[ { \"typeOfField\": \"double\", \"sormFieldType\": \"double\", \"sqlFieldType\": \"NUMERIC\",\n"
				+ "  \"sorm2sql_convertion\": \"{{values.put(\"$varName$\", \"\" + _obj.$varName$);}}\",\n"
				+ "  \"sql2sorm_convertion\": \"{{_obj.$varName$ = Double.parseDouble(cursor.getString(cursor.getColumnIndex(\"$varName$\")));}}\",\n"
				+ "  \"base2sorm_convertion\": \"{{this.$varName$ = cBaseObj.$varName$;}}\" } ]\n");
		// For type Street, both the guid and the name placeholders are replaced by cElemObj.title.
		write("myStdFields.json", "[ { \"type\": \"Street\", \"$GET_cElemObj_guid$\": \"cElemObj.title\", \"$GET_cElemObj_name$\": \"cElemObj.title\" } ]\n");
		String dir = tmp.getRoot().getPath();
		File gen = new File(tmp.getRoot(), "Note_SORM_RegRecord.java");

		// Without -package and -baseClassPackage, the output is only read as text, never compiled.
		run("-inputDir", dir, "-outputDir", dir, "-sormRegRec", "Note.java");
		String src = read(gen);
		// the default map: boolean as INTEGER 1/0, double as REAL
		assertTrue(src, src.contains("_cret.put(\"weight\", \"REAL\");") && src.contains("cursor.getDouble(cursor.getColumnIndex(\"weight\"))"));
		assertTrue(src, src.contains("_cret.put(\"done\", \"INTEGER\");") && src.contains("values.put(\"done\", _obj.done ? 1 : 0);"));

		// A loaded map overrides the default entry for double.
		run("-inputDir", dir, "-outputDir", dir, "-loadTypeMap", "myTypeMap.ejson", "-sormRegRec", "Note.java");
		src = read(gen);
		assertTrue(src, src.contains("_cret.put(\"weight\", \"NUMERIC\");") && src.contains("values.put(\"weight\", \"\" + _obj.weight);"));
		assertTrue(src, src.contains("_obj.weight = Double.parseDouble(cursor.getString(cursor.getColumnIndex(\"weight\")));"));

		// -resetTypeMap given after -loadTypeMap brings back the default REAL mapping.
		run("-inputDir", dir, "-outputDir", dir, "-loadTypeMap", "myTypeMap.ejson", "-resetTypeMap", "-sormRegRec", "Note.java");
		assertTrue(read(gen).contains("_cret.put(\"weight\", \"REAL\");"));

		run("-package", "test.gen", "-baseClassPackage", "test.base", "-inputDir", dir, "-outputDir", dir,
				"-loadStdFieldsMap", "myStdFields.json", "-sormDublicate", "VectorStreet.java", "-sormDublicate", "Street.java");
		String vsrc = read(new File(tmp.getRoot(), "VectorStreet_SORM.java"));
		// The std-fields expressions show up both where the list copy builds each element and
		// where Street_SORM sets its UUID.
		assertTrue(vsrc, vsrc.contains("new Street_SORM(getObjectStore(), cElemObj.title);") && vsrc.contains("cElemSorm.setUUID(cElemObj.title);"));
		assertTrue(read(new File(tmp.getRoot(), "Street_SORM.java")).contains("setUUID(cElemObj.title);"));
	}

	@Test
	public void inputParsing_classWithoutModifierAndFieldListWithBlankAndBraceLines() throws Exception {
		String dir = tmp.getRoot().getPath();
		write("Lane.java", "package test.base;\n\nclass Lane {\n	public String title;\n}\n");
		write("lane.json", "[ { \"type\": \"Lane\", \"$GET_cElemObj_guid$\": \"\\\"lane-\\\" + cElemObj.title\", \"$GET_cElemObj_name$\": \"cElemObj.title\" } ]\n");
		// A class with no modifier is still found, and the escaped quotes in the JSON value come
		// through as a string literal in the generated UUID expression.
		run("-inputDir", dir, "-outputDir", dir, "-loadStdFieldsMap", "lane.json", "-sormDublicate", "Lane.java");
		String src = read(new File(tmp.getRoot(), "Lane_SORM.java"));
		assertTrue(src, src.contains("setUUID(\"lane-\" + cElemObj.title);"));

		// a file that is not .java is read as the field list itself
		write("Road.txt", "class Road {\n	\n	public String title;\n}\n");
		// All four generating options name the same file in one run; the blank and brace lines in
		// the list do not stop the title field from being found.
		run("-inputDir", dir, "-outputDir", dir, "-sormRegRec", "Road.txt", "-unguiViewProxy", "Road.txt",
				"-sormDublicate", "Road.txt", "-unguiViewProxy4KsoapBased", "Road.txt");
		// Three output files are checked, and each must mention the one field.
		for (String gen : new String[] { "Road_SORM_RegRecord.java", "Road_SORM.java", "Road_UnGUI_EditProxy.java" }) {
			assertTrue(gen, read(new File(tmp.getRoot(), gen)).contains("title"));
		}
	}

	@Test
	public void generatingOptionWithoutFileName_isReported() throws Exception {
		// An option given last, with nothing after it, is reported in the printed text; main
		// returns normally, since run would otherwise throw and fail the test.
		for (String opt : new String[] { "-sormRegRec", "-unguiViewProxy", "-unguiViewProxy4KsoapBased", "-sormDublicate" }) {
			String out = run("-outputDir", tmp.getRoot().getPath(), opt);
			assertTrue(out, out.contains("no file name after " + opt));
		}
	}

	// ======================================================================
	// What Dialog_AutoUI_Edit does with a proxy: reads each @UNGUI_FIELD_GET and, where a @UNGUI_FIELD_SET
	// of the same name is there, calls it by reflection with the value that the widget hands back.
	static List<String> editLikeAutoUiDialog(Object _proxy) throws Exception {
		List<Method> getters = new ArrayList<Method>();
		// Collects every public method that carries UNGUI_FIELD_GET, then sorts them by the
		// annotation's float order.
		for (Method m : _proxy.getClass().getMethods()) {
			if (m.getAnnotation(UNGUI_FIELD_GET.class) != null) getters.add(m);
		}
		getters.sort((a, b) -> Float.compare(a.getAnnotation(UNGUI_FIELD_GET.class).order(), b.getAnnotation(UNGUI_FIELD_GET.class).order()));
		List<String> edited = new ArrayList<String>();
		for (Method getter : getters) {
			UNGUI_FIELD_GET get = getter.getAnnotation(UNGUI_FIELD_GET.class);
			// Each getter's guitype must be one of REGISTERED_GUITYPES.
			assertTrue(get.guitype(), REGISTERED_GUITYPES.contains(get.guitype()));
			getter.invoke(_proxy);
			for (Method setter : _proxy.getClass().getMethods()) {
				UNGUI_FIELD_SET set = setter.getAnnotation(UNGUI_FIELD_SET.class);
				if (set == null || !set.name().equals(get.name())) continue;
				// The value imitates the widget: Boolean TRUE for a checkbox, Integer 7 for an
				// integer line edit, text otherwise. Each matching setter adds the field name, so
				// a getter without a setter is never listed.
				Object widgetValue = get.guitype().equals("Bool_CheckBox") ? (Object) Boolean.TRUE
						: get.guitype().equals("Int_LineEdit") ? (Object) Integer.valueOf(7) : "new text";
				setter.invoke(_proxy, widgetValue);
				edited.add(get.name());
			}
		}
		return edited;
	}

	static Object field(Object _obj, String _name) throws Exception {
		// getField sees only public fields, and every test input declares its fields public.
		Field f = _obj.getClass().getField(_name);
		return f.get(_obj);
	}

	String run(String... _args) {
		// System.out is swapped for a buffer so main's printed text can be checked, and it is
		// restored in finally even if main throws.
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			UnAT_codogen.main(_args);
		} finally {
			System.setOut(old);
		}
		return buf.toString();
	}

	File write(String _name, String _text) throws Exception {
		File f = new File(tmp.getRoot(), _name);
		Files.write(f.toPath(), _text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	static String read(File _f) throws Exception {
		return new String(Files.readAllBytes(_f.toPath()), StandardCharsets.UTF_8);
	}

	// compiles with javax.tools against 001_lib's classes and android-all; returns a loader of the result
	ClassLoader compile(File... _sources) throws Exception {
		// The classpath joins the location holding ASORM_Object, which is the library's classes,
		// with the one holding ContentValues, which is android-all.
		String cp = new File(ASORM_Object.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath()
				+ File.pathSeparator
				+ new File(android.content.ContentValues.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		// Each compile gets its own output folder, so a later compile in the same test starts from
		// an empty folder.
		File out = tmp.newFolder();
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		DiagnosticCollector<JavaFileObject> diags = new DiagnosticCollector<JavaFileObject>();
		try (StandardJavaFileManager fm = javac.getStandardFileManager(diags, null, StandardCharsets.UTF_8)) {
			// -proc:none turns off annotation processing; on failure, the assertion message is the
			// compiler's diagnostics.
			boolean ok = javac.getTask(null, fm, diags, Arrays.asList("-proc:none", "-cp", cp, "-d", out.getPath()), null,
					fm.getJavaFileObjects(_sources)).call();
			assertTrue(diags.getDiagnostics().toString(), ok);
		}
		// The parent is the test's own loader, so library classes resolve to the same Class
		// objects the test uses.
		return new URLClassLoader(new URL[] { out.toURI().toURL() }, getClass().getClassLoader());
	}
}
