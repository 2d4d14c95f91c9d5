/*
 * Reads a SOAP response containing a result status and a collection of reservation timelines into
 * fields, and reports those fields to ksoap2 by index. Index 0 is result and 1 is
 * reservationTimeLines in both getProperty and getPropertyInfo, and getPropertyCount returns 2, so
 * these three methods change together.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class RespGetSalonReservationTimeLinesForService implements KvmSerializable {
    
    public wsResultStatus result;
    
    public VectorReservationTimeLime reservationTimeLines;

    public RespGetSalonReservationTimeLinesForService() {
    }

    public RespGetSalonReservationTimeLinesForService(SoapObject soapObject)
    {
        // Missing input or a missing child leaves the field null; a child whose type is not
        // SoapObject throws ClassCastException at the cast.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("result"))
        {
            SoapObject j =(SoapObject) soapObject.getProperty("result");
            result = new wsResultStatus(j);
        }
        if (soapObject.hasProperty("reservationTimeLines"))
        {
            SoapObject j =(SoapObject) soapObject.getProperty("reservationTimeLines");
            reservationTimeLines = new VectorReservationTimeLime(j);
        }
    }
    
    @Override
    public Object getProperty(int arg0) {
        // Indices outside 0 and 1 return null.
        switch(arg0){
        case 0:
            return result;
        case 1:
            return reservationTimeLines;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch(index){
        case 0:
            info.type = wsResultStatus.class;
            info.name = "result";
            break;
        case 1:
            // Described with the vector type, whereas the single-timeline response uses
            // ReservationTimeLime.class.
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "reservationTimeLines";
            break;
        default:break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }
    @Override
    public String getInnerText() {
        return null;
    }
    
    @Override
    public void setInnerText(String s) {
    }
    
}
