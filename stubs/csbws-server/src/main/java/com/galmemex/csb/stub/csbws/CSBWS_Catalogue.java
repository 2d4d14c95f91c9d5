package com.galmemex.csb.stub.csbws;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the booking service's database: the catalogue of the CSBWS stand-in server (service
 * tree, salons, their price items, masters and pages), read from csbws-catalogue.xml in this module.
 */
public class CSBWS_Catalogue {

	public static class ServiceItem {
		public int id;
		public int parentFolderId;
		public boolean isFolder;
		public boolean isSearchPoint;
		public String idPath;
		public String name;
		public String description;
		public double hours;
		public double price;
	}

	public static class PriceItem {
		public int id;
		public int salonId;
		public int stdServiceItemId;
		public String name;
		public double price;
		public double priceMax;
		public double hours;
		public double hoursMax;
	}

	public static class Master {
		public int id;
		public int salonId;
		public String name;
		/** working hours of a day, minutes from local midnight */
		public int workStartMin;
		public int workEndMin;
	}

	public static class Page {
		public int binId;
		public String name;
		public String html;

		public String getFileName() {
			return name + ".zip";
		}
	}

	public static class Salon {
		public int id;
		public String name;
		public String description;
		public String address;
		public String phones;
		public boolean isOnlineBookingBlocked;
		public double lat;
		public double lon;
		public List<PriceItem> items = new ArrayList<PriceItem>();
		public List<Master> masters = new ArrayList<Master>();
		public Page page;
	}

	public String currency;
	public TimeZone timeZone;
	public Map<Integer, ServiceItem> services = new LinkedHashMap<Integer, ServiceItem>();
	public Map<Integer, Salon> salons = new LinkedHashMap<Integer, Salon>();
	public Map<Integer, PriceItem> priceItems = new LinkedHashMap<Integer, PriceItem>();
	public Map<Integer, Master> masters = new LinkedHashMap<Integer, Master>();
	public Map<Integer, Page> pages = new LinkedHashMap<Integer, Page>();

	public static CSBWS_Catalogue load() throws Exception {
		DocumentBuilderFactory cDbf = DocumentBuilderFactory.newInstance();
		Document cDoc = cDbf.newDocumentBuilder().parse(CSBWS_Catalogue.class.getResourceAsStream("/csbws-catalogue.xml"));
		Element cRoot = cDoc.getDocumentElement();

		CSBWS_Catalogue ths = new CSBWS_Catalogue();
		ths.currency = cRoot.getAttribute("currency");
		ths.timeZone = TimeZone.getTimeZone(cRoot.getAttribute("timeZone"));

		for (Element cEl : elements(cRoot, "service")) {
			ServiceItem cSrv = new ServiceItem();
			cSrv.id = Integer.parseInt(cEl.getAttribute("id"));
			cSrv.parentFolderId = Integer.parseInt(cEl.getAttribute("parent"));
			cSrv.isFolder = "true".equals(cEl.getAttribute("folder"));
			cSrv.isSearchPoint = "true".equals(cEl.getAttribute("searchPoint"));
			cSrv.name = cEl.getAttribute("name");
			cSrv.description = cEl.getAttribute("description");
			cSrv.hours = num(cEl, "hours");
			cSrv.price = num(cEl, "price");
			ths.services.put(cSrv.id, cSrv);
		}
		// "/0/10/20/36/": the ids from the root down to the item
		for (ServiceItem cSrv : ths.services.values()) {
			String cPath = cSrv.id + "/";
			ServiceItem cParent = ths.services.get(cSrv.parentFolderId);
			while (cParent != null) {
				cPath = cParent.id + "/" + cPath;
				cParent = ths.services.get(cParent.parentFolderId);
			}
			cSrv.idPath = "/0/" + cPath;
		}

		for (Element cEl : elements(cRoot, "salon")) {
			Salon cSalon = new Salon();
			cSalon.id = Integer.parseInt(cEl.getAttribute("id"));
			cSalon.name = cEl.getAttribute("name");
			cSalon.description = cEl.getAttribute("description");
			cSalon.address = cEl.getAttribute("address");
			cSalon.phones = cEl.getAttribute("phones");
			cSalon.isOnlineBookingBlocked = "true".equals(cEl.getAttribute("offline"));
			cSalon.lat = num(cEl, "lat");
			cSalon.lon = num(cEl, "lon");
			for (Element cItEl : elements(cEl, "item")) {
				PriceItem cItem = new PriceItem();
				cItem.id = Integer.parseInt(cItEl.getAttribute("id"));
				cItem.salonId = cSalon.id;
				cItem.stdServiceItemId = Integer.parseInt(cItEl.getAttribute("service"));
				cItem.name = cItEl.getAttribute("name");
				cItem.price = num(cItEl, "price");
				cItem.priceMax = num(cItEl, "priceMax");
				cItem.hours = num(cItEl, "hours");
				cItem.hoursMax = num(cItEl, "hoursMax");
				cSalon.items.add(cItem);
				ths.priceItems.put(cItem.id, cItem);
			}
			for (Element cMEl : elements(cEl, "master")) {
				Master cMaster = new Master();
				cMaster.id = Integer.parseInt(cMEl.getAttribute("id"));
				cMaster.salonId = cSalon.id;
				cMaster.name = cMEl.getAttribute("name");
				String[] cHours = cMEl.getAttribute("hours").split("-");
				cMaster.workStartMin = minutes(cHours[0]);
				cMaster.workEndMin = minutes(cHours[1]);
				cSalon.masters.add(cMaster);
				ths.masters.put(cMaster.id, cMaster);
			}
			for (Element cPEl : elements(cEl, "page")) {
				Page cPage = new Page();
				cPage.binId = Integer.parseInt(cPEl.getAttribute("binId"));
				cPage.name = cPEl.getAttribute("name");
				cPage.html = cPEl.getTextContent();
				cSalon.page = cPage;
				ths.pages.put(cPage.binId, cPage);
			}
			ths.salons.put(cSalon.id, cSalon);
		}
		return ths;
	}

	/** true when _serviceId is _ancestorId or lies below it in the service tree */
	public boolean isServiceWithin(int _serviceId, int _ancestorId) {
		ServiceItem cSrv = services.get(_serviceId);
		while (cSrv != null) {
			if (cSrv.id == _ancestorId)
				return true;
			cSrv = services.get(cSrv.parentFolderId);
		}
		return false;
	}

	private static List<Element> elements(Element _parent, String _name) {
		List<Element> cList = new ArrayList<Element>();
		NodeList cNodes = _parent.getElementsByTagName(_name);
		for (int i = 0; i < cNodes.getLength(); i++) {
			if (cNodes.item(i).getNodeType() == Node.ELEMENT_NODE)
				cList.add((Element) cNodes.item(i));
		}
		return cList;
	}

	private static double num(Element _el, String _attr) {
		String cVal = _el.getAttribute(_attr);
		return cVal.isEmpty() ? 0d : Double.parseDouble(cVal);
	}

	private static int minutes(String _hhmm) {
		String[] cParts = _hhmm.trim().split(":");
		return Integer.parseInt(cParts[0]) * 60 + Integer.parseInt(cParts[1]);
	}
}
