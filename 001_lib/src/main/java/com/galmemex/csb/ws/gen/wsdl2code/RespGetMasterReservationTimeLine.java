/*
 * Builds a response object from SOAP data holding a result status and a single reservation
 * timeline, and describes those two fields to ksoap2 by position. The constructor picks children
 * out by name, while getProperty and getPropertyInfo use indices 0 and 1 and getPropertyCount
 * reports 2. Changing the field order means changing all three methods together.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class RespGetMasterReservationTimeLine implements KvmSerializable {
    
    public wsResultStatus result;
    
    public ReservationTimeLime reservationTimeLine;

    public RespGetMasterReservationTimeLine() {
    }

    public RespGetMasterReservationTimeLine(SoapObject soapObject)
    {
        // A null SoapObject returns at once, leaving both fields null; a child that exists but is
        // not a SoapObject fails with ClassCastException at the cast.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("result"))
        {
            SoapObject j =(SoapObject) soapObject.getProperty("result");
            result = new wsResultStatus(j);
        }
        if (soapObject.hasProperty("reservationTimeLine"))
        {
            SoapObject j =(SoapObject) soapObject.getProperty("reservationTimeLine");
            reservationTimeLine = new ReservationTimeLime(j);
        }
    }
    @Override
    public Object getProperty(int arg0) {
        switch(arg0){
        case 0:
            return result;
        case 1:
            return reservationTimeLine;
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
            // Unlike the list-valued responses, this field is described by its own class, because
            // it holds one object.
            info.type = ReservationTimeLime.class;
            info.name = "reservationTimeLine";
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
