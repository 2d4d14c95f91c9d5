/*
 * Turns a semicolon-separated prefix expression into a ksoap2 SoapObject tree shaped like a CAML
 * query condition. parce splits the text into tokens and resets a shared cursor, and
 * parce_cPosition reads the token at the cursor and dispatches on its prefix. The And and Or
 * builders recurse twice, while the comparison builders consume one field token and then one value
 * token through parce_cPosition_FieldRef and parce_cPosition_Value2Property. Every builder
 * advances the cursor past what it reads, so tokens must appear in exactly that order.
 */
package lib.unat.webservices_b2.ms;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class TextToCamlQueryConditions_KSoapDOM_Parcer {

	public static final String NO_NAMESPACE = "";
	public static final String NAMESPACE = "http://schemas.microsoft.com/sharepoint/soap/";
	
	public static final String FIELDREF_FLAG_NULLABLE_TRUE = "FLAG_SHP_NULLABLE_TRUE";
	public static final String FIELDREF_FLAG_NULLABLE_FALSE = "FLAG_SHP_NULLABLE_FALSE";
	public static final String FIELDREF_FLAG_LOOKUPID = "FLAG_SHP_LOOKUPID";
	
	
	/**
	 * Tokens of the current input and the cursor into them; all parse methods share this state, so
	 * one instance must not run two parses at once.
	 */
	String cQueueArray[];
	int cQueuePos = 0;


	/**
	 * Example: "and; eq; field:Title; value:Text:Foo; isnull; field:Status" yields And(Eq(FieldRef
	 * Name=Title, Value Text "Foo"), IsNull(FieldRef Name=Status)). Tokens left after the first
	 * complete expression are ignored, and an empty string gives one empty token and so null.
	 */
	public SoapObject parce( String _ctext ) {
		this.cQueueArray = _ctext.split(";");
		this.cQueuePos = 0;
		return parce_cPosition();
	}
	
	/**
	 * Matching uses startsWith on the lowercased token, so any text after a keyword is ignored;
	 * the symbolic forms end in '?', e.g. ">=?".
	 */
	private SoapObject parce_cPosition( ){
		
		SoapObject nObject = null;
		// Running out of tokens yields null here rather than an exception.
		if( cQueuePos >= cQueueArray.length )
			return null;
		
		// Lowercasing makes keywords case-insensitive, so "EQ" and "Eq" both match.
		String cValue = cQueueArray[cQueuePos].toLowerCase().trim();
	
		if(cValue.startsWith("and")) 				nObject = parce_cPosition_AND();
		else if(cValue.startsWith("&&?")) 			nObject = parce_cPosition_AND();
		
		else if(cValue.startsWith("or")) 			nObject = parce_cPosition_OR();
		else if(cValue.startsWith("||?")) 			nObject = parce_cPosition_OR();
		
		// greater or qual instuction 
		else if(cValue.startsWith("geq"))			nObject = parce_cPosition_GEQ();		
		else if(cValue.startsWith(">=?"))			nObject = parce_cPosition_GEQ();

		// greater
		else if(cValue.startsWith("gt"))			nObject = parce_cPosition_GT();		
		else if(cValue.startsWith(">?"))			nObject = parce_cPosition_GT();
		
		// small or equal
		else if(cValue.startsWith("leq")) 			nObject = parce_cPosition_LEQ();
		else if(cValue.startsWith("<=?")) 			nObject = parce_cPosition_LEQ();
		
		// small
		else if(cValue.startsWith("lt"))			nObject = parce_cPosition_LT();		
		else if(cValue.startsWith("<?"))			nObject = parce_cPosition_LT();
		
		else if(cValue.startsWith("beginswith")) 	nObject = parce_cPosition_BEGINSWITH();
		
		else if(cValue.startsWith("contains")) 		nObject = parce_cPosition_CONTAINS();
		
		else if(cValue.startsWith("isnull")) 		nObject = parce_cPosition_ISNULL();
		else if(cValue.startsWith("==null?")) 		nObject = parce_cPosition_ISNULL();
		else if(cValue.startsWith("=null?")) 		nObject = parce_cPosition_ISNULL();
		
		else if(cValue.startsWith("isnotnull")) 		nObject = parce_cPosition_ISNOTNULL();
		else if(cValue.startsWith("!=null?")) 			nObject = parce_cPosition_ISNOTNULL();
		
		else if(cValue.startsWith("fieldref")) 		nObject = parce_cPosition_FieldRef();
		else if(cValue.startsWith("field:")) 		nObject = parce_cPosition_FieldRef();

		// equals instuction
		else if(cValue.startsWith("eq"))				nObject = parce_cPosition_EQ();		
		else if(cValue.startsWith("==?"))			nObject = parce_cPosition_EQ();
		else if(cValue.startsWith("=?"))			nObject = parce_cPosition_EQ();

		
		// not equaj instuction
		else if(cValue.startsWith("ne"))			nObject = parce_cPosition_NEQ();		
		else if(cValue.startsWith("<>?"))			nObject = parce_cPosition_NEQ();
		else if(cValue.startsWith("!=?"))			nObject = parce_cPosition_NEQ();
		
		// An unrecognised token returns null without advancing cQueuePos.
		return nObject;
		
	}
	
	private SoapObject parce_cPosition_AND( ) {	
		
		SoapObject thisNode = new SoapObject(NO_NAMESPACE, "And");
		
		// Step past the operator token first; the two child expressions are then parsed left to
		// right, each consuming its own tokens.
		cQueuePos++;
		thisNode.addSoapObject( parce_cPosition() );
		thisNode.addSoapObject( parce_cPosition() );
		
		return thisNode;
		
	}

	private SoapObject parce_cPosition_OR( ) {	
		
		SoapObject thisNode = new SoapObject(NO_NAMESPACE, "Or");
		
		cQueuePos++;
		thisNode.addSoapObject( parce_cPosition() );
		thisNode.addSoapObject( parce_cPosition() );
		
		return thisNode;
		
	}
	
	private SoapObject parce_cPosition_EQ( ) {	
		
		SoapObject thisNode = new SoapObject(NO_NAMESPACE, "Eq");
		
		cQueuePos++;
		// Comparison nodes expect the field token immediately followed by the value token.
		thisNode.addSoapObject( parce_cPosition_FieldRef() );
		thisNode.addProperty( parce_cPosition_Value2Property() );
		
		return thisNode;
		
	}

	private SoapObject parce_cPosition_LT( ) {	
		
		SoapObject thisNode = new SoapObject(NO_NAMESPACE, "Lt");
		
		cQueuePos++;
		thisNode.addSoapObject( parce_cPosition_FieldRef() );
		thisNode.addProperty( parce_cPosition_Value2Property() );
		
		return thisNode;
		
	}

	private SoapObject parce_cPosition_LEQ( ) {	
		
		SoapObject thisNode = new SoapObject(NO_NAMESPACE, "Leq");
		
		cQueuePos++;
		thisNode.addSoapObject( parce_cPosition_FieldRef() );
		thisNode.addProperty( parce_cPosition_Value2Property() );
		
		return thisNode;
		
	}
	
	private SoapObject parce_cPosition_GT( ) {	
		
		SoapObject thisNode = new SoapObject(NO_NAMESPACE, "Gt");
		
		cQueuePos++;
		thisNode.addSoapObject( parce_cPosition_FieldRef() );
		thisNode.addProperty( parce_cPosition_Value2Property() );
		
		return thisNode;
		
	}

	private SoapObject parce_cPosition_GEQ( ) {	
		
		SoapObject thisNode = new SoapObject(NO_NAMESPACE, "Geq");
		
		cQueuePos++;
		thisNode.addSoapObject( parce_cPosition_FieldRef() );
		thisNode.addProperty( parce_cPosition_Value2Property() );
		
		return thisNode;
		
	}
	
	private SoapObject parce_cPosition_NEQ( ) {	
		
		SoapObject thisNode = new SoapObject(NO_NAMESPACE, "Neq");
		
		cQueuePos++;
		thisNode.addSoapObject( parce_cPosition_FieldRef() );
		thisNode.addProperty( parce_cPosition_Value2Property() );
		
		return thisNode;
		
	}
	
	private SoapObject parce_cPosition_BEGINSWITH( ) {	
		
		SoapObject thisNode = new SoapObject(NO_NAMESPACE, "BeginsWith");
		
		cQueuePos++;
		thisNode.addSoapObject( parce_cPosition_FieldRef() );
		thisNode.addProperty( parce_cPosition_Value2Property() );
		
		return thisNode;	
	}

	private SoapObject parce_cPosition_CONTAINS( ) {	
		
		SoapObject thisNode = new SoapObject(NO_NAMESPACE, "Contains");
		
		cQueuePos++;
		thisNode.addSoapObject( parce_cPosition_FieldRef() );
		thisNode.addProperty( parce_cPosition_Value2Property() );
		
		return thisNode;
		
	}

	private SoapObject parce_cPosition_ISNULL( ) {	
		
		SoapObject thisNode = new SoapObject(NO_NAMESPACE, "IsNull");
		
		cQueuePos++;
		// Null tests take only a field token and no value token.
		thisNode.addSoapObject( parce_cPosition_FieldRef() );
		
		return thisNode;
		
	}

	private SoapObject parce_cPosition_ISNOTNULL( ) {	
		
		SoapObject thisNode = new SoapObject(NO_NAMESPACE, "IsNotNull");
		
		cQueuePos++;
		thisNode.addSoapObject( parce_cPosition_FieldRef() );
		
		return thisNode;
		
	}
	
	private SoapObject parce_cPosition_FieldRef( ) {	
		
		// The cursor token is read without a bounds check, so a missing field token throws
		// ArrayIndexOutOfBoundsException; its first part (field or fieldref) is not inspected.
		String cValue = cQueueArray[cQueuePos].trim();
		
		SoapObject thisNode = new SoapObject(NO_NAMESPACE, "FieldRef");
		String cValueArr[] = cValue.split(":");
		// Part 1 becomes the Name attribute; a token without ':' produces a FieldRef with no
		// attributes.
		if(cValueArr.length>1) thisNode.addAttribute("Name", cValueArr[1].trim());
		// Дополнительные флаги
		if(cValueArr.length>2) {
			if(cValueArr[2].trim().toLowerCase().equals(FIELDREF_FLAG_NULLABLE_TRUE.toLowerCase())) thisNode.addAttribute("Nullable", "TRUE");
			if(cValueArr[2].trim().toLowerCase().equals(FIELDREF_FLAG_NULLABLE_FALSE.toLowerCase())) thisNode.addAttribute("Nullable", "FALSE");
			if(cValueArr[2].trim().toLowerCase().equals(FIELDREF_FLAG_LOOKUPID.toLowerCase())) thisNode.addAttribute("LookupId", "TRUE");
		}
		// Если установлены дополнительные параметры
		if(cValueArr.length>3) {
			if(cValueArr[3].trim().toLowerCase().equals(FIELDREF_FLAG_NULLABLE_TRUE.toLowerCase())) thisNode.addAttribute("Nullable", "TRUE");
			if(cValueArr[3].trim().toLowerCase().equals(FIELDREF_FLAG_NULLABLE_FALSE.toLowerCase())) thisNode.addAttribute("Nullable", "FALSE");
			if(cValueArr[3].trim().toLowerCase().equals(FIELDREF_FLAG_LOOKUPID.toLowerCase())) thisNode.addAttribute("LookupId", "TRUE");
		}
		
		// Consume exactly one token, leaving the cursor on the value token for comparison nodes.
		cQueuePos++;
		return thisNode;
		
	}
	
	private PropertyInfo parce_cPosition_Value2Property( ) {	
		
		// As in FieldRef, the cursor token is read unchecked and its first part is ignored.
		String cValue = cQueueArray[cQueuePos].trim();
		String cValueArr[] = null;
		PropertyInfo thisProperty = new PropertyInfo();
		thisProperty.name = "Value";
		
		// Limit 3 keeps colons inside the value, so "value:Text:10:30" gives type Text and value
		// "10:30".
		cValueArr = cValue.split(":", 3);
		if(cValueArr.length>1) {
			// integer, boolean and long map to ksoap2 class constants; any other type name is
			// passed through as a string.
			if(cValueArr[1].trim().toLowerCase().equals("integer")) thisProperty.setType(PropertyInfo.INTEGER_CLASS);
			else if(cValueArr[1].trim().toLowerCase().equals("boolean")) thisProperty.setType(PropertyInfo.BOOLEAN_CLASS);
			else if(cValueArr[1].trim().toLowerCase().equals("long")) thisProperty.setType(PropertyInfo.LONG_CLASS);
			else thisProperty.setType(cValueArr[1].trim());
		}
		
		// The literal 000 becomes the text NULL; with fewer than three parts no value is set at
		// all.
		if(cValueArr.length>2) if(cValueArr[2].equals("000")) thisProperty.setValue("NULL");
		else thisProperty.setValue(cValueArr[2]);
		
		// Advance past the value token so the next sibling expression starts at the right place.
		cQueuePos++;
		return thisProperty;
		
	}
	
	
}
