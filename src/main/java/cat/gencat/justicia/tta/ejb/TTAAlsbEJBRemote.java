/*
 * Declares the EJB 2.x remote component interface with the same operation names and request and
 * response document types as ITTAServeisExternsEJBRemote. Clients do not instantiate it: they
 * obtain a reference from TTAAlsbEJBRemoteHome.create() and then call the business methods on that
 * reference. Because it extends EJBObject, every method must declare RemoteException, which
 * reports transport or container failures. The reference also inherits EJBObject methods such as
 * remove().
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

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface TTAAlsbEJBRemote extends EJBObject{
	
	/**
	 * As with every method here, a call can fail with RemoteException independently of the
	 * service's own result, so callers must catch or propagate it.
	 */
	public String test ()throws RemoteException;
	
	public TtaconsultaTaulaMestraRetornDocument consultaTME(TtaconsultaTaulaMestraDocument taulaMestra) throws RemoteException;
	
	public TtaConsultaVersioTaulesMestresRetornDocument consultaVersionsTME(TtaConsultaVersioTaulesMestresDocument taulaMestra) throws RemoteException ;
	
	/**
	 * Overloaded with the Doc variant below; the argument's static type picks the overload, and a
	 * bare null argument is ambiguous and will not compile.
	 */
	public TtaaltaSollicitudRetornDocument altaSollicitud(TtaAltaSollicitudDocument sollicitud) throws RemoteException;
	
	/**
	 * Returns the same TtaaltaSollicitudRetornDocument type as the non-Doc altaSollicitud.
	 */
	public TtaaltaSollicitudRetornDocument altaSollicitudAnnexos(TtaaltaSollicitudAnnexosDocument sollicitud) throws RemoteException ;

	public TtaesborratSollicitudRetornDocument esborraSollicitud(TtaesborraSollicitudDocument sollicitud) throws RemoteException;
	
	public TtaconsultaLliuramentRetornDocument consultaLliuramentSollicitud(TtaconsultaLliuramentDocument sollicitud) throws RemoteException;	
	
	public TtaconsultaEstatSollicitudRetornDocument consultaEstatSollicitud(TtaconsultaEstatSollicitudDocument sollicitud) throws RemoteException;
	
	public TtaConsultaProcedimentsNIGRetornDocument consultaProcedimentsNIG(TtaConsultaProcedimentsNIGDocument sollicitud) throws RemoteException;

	/**
	 * Overloaded by request type: this one returns TtaAfegirDadesSollicitudRetornDocument, and the
	 * Doc request returns the Doc return type.
	 */
	public TtaAfegirDadesSollicitudRetornDocument afegirDadesSollicitud(TtaAfegirDadesSollicitudDocument sollicitud) throws RemoteException;
	
	public TtaValidaExisteixSollicitudRetornDocument validaExisteixSollicitud(TtaValidaExisteixSollicitudDocument sollicitud) throws RemoteException ;

	public TtaConsultaDadesSolliRetornDocument consultaDadesSollicitud(TtaConsultaDadesSolliDocument consulta) throws RemoteException;

	/**
	 * This Doc overload returns TtaAltaSollicitudDocRetornDocument, not
	 * TtaaltaSollicitudRetornDocument.
	 */
	public TtaAltaSollicitudDocRetornDocument altaSollicitud(TtaAltaSollicitudDocDocument sollicitud) throws RemoteException;
	
	public TtaAfegirDadesSollicitudDocRetornDocument afegirDadesSollicitud(TtaAfegirDadesSollicitudDocDocument sollicitud) throws RemoteException;
	
	/**
	 * The Doc overload of consultaLliuramentSollicitud returns
	 * TtaConsultaLliuramentDocRetornDocument.
	 */
	public TtaConsultaLliuramentDocRetornDocument consultaLliuramentSollicitud(TtaConsultaLliuramentDocDocument sollicitud) throws RemoteException;
}
