/*
 * Declares the EJB 3 remote business view of the service: each operation takes one XMLBeans
 * request document and returns its paired response document, so a caller builds the request type
 * and reads the result from the matching return type. Three operation names are overloaded on the
 * request document type, and the compiler picks the variant from the argument's static type.
 * Unlike the EJB 2 component interface, methods here declare no RemoteException.
 */
package cat.gencat.justicia.tta.ejb;

import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaLliuramentDocDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaLliuramentDocRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaProcedimentsNIGDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaProcedimentsNIGRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaVersioTaulesMestresDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaVersioTaulesMestresRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaValidaExisteixSollicitudDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaValidaExisteixSollicitudRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaaltaSollicitudAnnexosDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaaltaSollicitudRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaconsultaEstatSollicitudDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaconsultaEstatSollicitudRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaconsultaLliuramentDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaconsultaLliuramentRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaconsultaTaulaMestraDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaconsultaTaulaMestraRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaesborraSollicitudDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaesborratSollicitudRetornDocument;

import javax.ejb.Remote;

/**
 * 
 * Interfície amb els mètodes per consumir el servei EJB/WS
 *
 */
@Remote
public interface ITTAServeisExternsEJBRemote {

	/**
	 * Takes no request document and returns a plain String, so it can be called without building
	 * any XMLBeans input.
	 */
	public String test ();
	
	public TtaconsultaTaulaMestraRetornDocument consultaTME(TtaconsultaTaulaMestraDocument taulaMestra);
	
	public TtaConsultaVersioTaulesMestresRetornDocument consultaVersionsTME(TtaConsultaVersioTaulesMestresDocument taulaMestra);
	
	/**
	 * Overloaded with the Doc variant below; a call passing a bare null does not compile because
	 * both overloads apply, so cast null to the intended request type.
	 */
	public TtaaltaSollicitudRetornDocument altaSollicitud(TtaAltaSollicitudDocument sollicitud);
	
	/**
	 * Returns the same TtaaltaSollicitudRetornDocument type as the non-Doc altaSollicitud, so both
	 * results are read through one type.
	 */
	public TtaaltaSollicitudRetornDocument altaSollicitudAnnexos(TtaaltaSollicitudAnnexosDocument sollicitud);
	
	public TtaesborratSollicitudRetornDocument esborraSollicitud(TtaesborraSollicitudDocument sollicitud);
	
	public TtaconsultaLliuramentRetornDocument consultaLliuramentSollicitud(TtaconsultaLliuramentDocument sollicitud);
	
	public TtaconsultaEstatSollicitudRetornDocument consultaEstatSollicitud(TtaconsultaEstatSollicitudDocument sollicitud);
	
	public TtaConsultaProcedimentsNIGRetornDocument consultaProcedimentsNIG(TtaConsultaProcedimentsNIGDocument sollicitud);

	/**
	 * The return type follows the chosen overload: this request type yields
	 * TtaAfegirDadesSollicitudRetornDocument, and the Doc request yields the Doc return type.
	 */
	public TtaAfegirDadesSollicitudRetornDocument afegirDadesSollicitud(TtaAfegirDadesSollicitudDocument sollicitud);
	
	public TtaValidaExisteixSollicitudRetornDocument validaExisteixSollicitud(TtaValidaExisteixSollicitudDocument sollicitud);

	public TtaConsultaDadesSolliRetornDocument consultaDadesSollicitud(TtaConsultaDadesSolliDocument consulta);
	
	/**
	 * This Doc overload returns TtaAltaSollicitudDocRetornDocument, not the
	 * TtaaltaSollicitudRetornDocument returned by the other altaSollicitud.
	 */
	public TtaAltaSollicitudDocRetornDocument altaSollicitud(TtaAltaSollicitudDocDocument sollicitud);
	
	public TtaAfegirDadesSollicitudDocRetornDocument afegirDadesSollicitud(TtaAfegirDadesSollicitudDocDocument sollicitud);
	
	/**
	 * Overloaded with the earlier consultaLliuramentSollicitud; the Doc request yields
	 * TtaConsultaLliuramentDocRetornDocument.
	 */
	public TtaConsultaLliuramentDocRetornDocument consultaLliuramentSollicitud(TtaConsultaLliuramentDocDocument sollicitud);	
}
