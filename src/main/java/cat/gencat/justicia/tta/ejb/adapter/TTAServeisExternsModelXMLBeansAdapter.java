/*
 * Converts between the TTA web-service XMLBeans messages and the domain models, in both
 * directions, through static methods with no shared state. Request-side methods read a client
 * request element, or plain values, and fill a new domain model. Response-side methods build a new
 * XMLBeans tree from a result model. Most of them turn the numeric ValidacioRetorn code into text
 * inside a DadesError or DadesSollicitud element and add the payload only when their own checks on
 * that code or on null and empty lists allow it. Part of the work goes to
 * TTAConsultaDadesModelXMLBeansAdapter and TTAValidaSollicitudModelXMLBeansAdapter, and the two
 * lliurament response builders repeat the same field mapping for two message types.
 */
package cat.gencat.justicia.tta.ejb.adapter;

import cat.gencat.justicia.tta.model.documents.FitxersAnnexosDomainModel;
import cat.gencat.justicia.tta.model.sollicitant.SollicitantDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.CatalegDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaDadesSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaDadesSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaEstatSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaLliuramentSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaLliuramentSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaProcedimentsNigDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaProcedimentsNigRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.DadesLliuramentDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.DadesSollicitudAnnexosDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.DadesTMEDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.DadesTMERetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.IncoacioDestiDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.LlistatProcedimentRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.PeticioDadesAplicacioDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.RebuigRegistreDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.RetornAltaSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ServeiAfegirDadesSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ValidaExisteixSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ValidaExisteixSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ValidacioRegistreDomainModel;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaLliuramentDocDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaLliuramentDocRetornDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaProcedimentsNIGDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaProcedimentsNIGRetornDocument;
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
import cat.gencat.justicia.utils.logger.JusticiaLogger;
import cat.gencat.justicia.utils.model.domain.ClauValorDomainModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Classe per adaptar els models de dades entre les diferents capes
 */
public class TTAServeisExternsModelXMLBeansAdapter {

	/**
	 * Objecte XMLBean amb les dades del retorn de la consulta d'estat
	 * 
	 * @param consultaEstatDto
	 * @return
	 */
	public static TtaconsultaEstatSollicitudRetornDocument.TtaconsultaEstatSollicitudRetorn consultaEstatSollicitud2XMLBean(ConsultaEstatSollicitudDomainModel consultaEstatDto) {
		// The outer document only owns the element. The method returns the inner
		// TtaconsultaEstatSollicitudRetorn, not this document.
		TtaconsultaEstatSollicitudRetornDocument consultaSollRetorn = TtaconsultaEstatSollicitudRetornDocument.Factory.newInstance();
		TtaconsultaEstatSollicitudRetornDocument.TtaconsultaEstatSollicitudRetorn xmlRetorn = consultaSollRetorn.addNewTtaconsultaEstatSollicitudRetorn();
		// DadesError is added before the branch, so it is present in every response. On success it
		// is left with no values set.
		TtaconsultaEstatSollicitudRetornDocument.TtaconsultaEstatSollicitudRetorn.DadesError dadesErr = xmlRetorn.addNewDadesError();
		
		// Any non-zero code, positive or negative, is handled as an error: the three error fields
		// are copied and no DadesSollicitud is added. For example, code 3 yields CodiRetorn "3"
		// and no request data, while code 0 yields the request data and an empty DadesError.
		// getValidacioRetorn() is not null-checked, so the model must carry it.
		if (consultaEstatDto.getValidacioRetorn().getCodiRetorn() != 0) {
			dadesErr.setCodiRetorn(String.valueOf(consultaEstatDto.getValidacioRetorn().getCodiRetorn()));
			dadesErr.setMsgError(consultaEstatDto.getValidacioRetorn().getMsgRetorn());
			dadesErr.setDescError(consultaEstatDto.getValidacioRetorn().getDescRetorn());					
		} else {
			// Afegir dades de la sol·licitud		
			TtaconsultaEstatSollicitudRetornDocument.TtaconsultaEstatSollicitudRetorn.DadesSollicitud dadesSoll = xmlRetorn.addNewDadesSollicitud();
			// The model's numSollicitudRemota is written as NumSollicitud, the reverse of
			// consultaEstatSollicitud2Entity, which stores the incoming NumSollicitud in
			// numSollicitudRemota.
			dadesSoll.setNumSollicitud(consultaEstatDto.getNumSollicitudRemota());
			dadesSoll.setNumSollicitudLliurada(consultaEstatDto.getNumSollicitudLliurada());
			dadesSoll.setCodiEstat(consultaEstatDto.getCodiEstat());
			dadesSoll.setDescripcioEstat(consultaEstatDto.getDescripcioEstat());
		}		

		// Callers receive the inner element; the document created at the start only acts as its
		// owner.
		return xmlRetorn;
	}  
		
	/**
	 * Obté el DTO de la consulta d'estat a partir de la petició del client
	 * 
	 * @param docIn
	 * @return
	 */
	public static ConsultaEstatSollicitudDomainModel consultaEstatSollicitud2Entity(TtaconsultaEstatSollicitudDocument docIn) {
		ConsultaEstatSollicitudDomainModel retorn = new ConsultaEstatSollicitudDomainModel();

		// getTtaconsultaEstatSollicitud() and getDadesConsulta() are dereferenced without null
		// checks, so the request must contain both elements.
		TtaconsultaEstatSollicitudDocument.TtaconsultaEstatSollicitud.DadesConsulta dadesEntradaConsulta = docIn.getTtaconsultaEstatSollicitud().getDadesConsulta();	
		// The request's IdiomaConsulta becomes codiIdioma and its NumSollicitud becomes
		// numSollicitudRemota, the model field that consultaEstatSollicitud2XMLBean writes back as
		// NumSollicitud.
		retorn.setCodiIdioma(dadesEntradaConsulta.getIdiomaConsulta());
		retorn.setNumSollicitudRemota(dadesEntradaConsulta.getNumSollicitud());

		return retorn;	
	} 
	
	
	/**
	 * Conversió a l'objecte de negoci PeticioDadesAplicacioDomainModel a partir de les dades de l'input
	 * @param codiClient
	 * @param descClient
	 * @param nomCDA
	 * @param cda
	 * @return dadesAplicacio
	 */
	public static PeticioDadesAplicacioDomainModel convertirDadesAplicacioSollicitud(String codiClient, String descClient, String nomCDA, byte[] cda) {
		// Plain field copy with no validation. Null arguments reach the setters unchanged, and
		// nothing here checks that nomCDA and cda belong together.
		PeticioDadesAplicacioDomainModel retorn = new PeticioDadesAplicacioDomainModel();
		retorn.setCda(cda);
		retorn.setCodiClient(codiClient);
		retorn.setDescClient(descClient);
		retorn.setNomCda(nomCDA);	
		
		return retorn;
	}	
	


	/**
	 * Obté el DTO de la consulta de dades a partir de la petició del client
	 * 
	 * @param docIn
	 * @return
	 */
	public static ConsultaDadesSollicitudDomainModel consultaDadesSollicitud2Entity(TtaConsultaDadesSolliDocument docIn) {
		// DadesConsulta is read unconditionally and must be present. The DadesSollicitant block
		// below is optional, and each of its two sub-blocks is tested separately.
		ConsultaDadesSollicitudDomainModel retorn = new ConsultaDadesSollicitudDomainModel(); 
		
		TtaConsultaDadesSolliDocument.TtaConsultaDadesSolli.DadesConsulta dadesEntradaConsulta = docIn.getTtaConsultaDadesSolli().getDadesConsulta();
		retorn.setCodiIdioma(dadesEntradaConsulta.getCodiIdioma());
		retorn.setNumSollicitud(dadesEntradaConsulta.getNumSollicitud());

		// Recuperar dades del sollicitant
		if (null != docIn.getTtaConsultaDadesSolli().getDadesSollicitant()) {
			SollicitantDomainModel sollicitant = new SollicitantDomainModel();
			// The identification type and number are copied as a pair, and only when Identificacio
			// is present.
			if (null != docIn.getTtaConsultaDadesSolli().getDadesSollicitant().getIdentificacio()) {
				sollicitant.setCodiTipusIdent(docIn.getTtaConsultaDadesSolli().getDadesSollicitant()
						.getIdentificacio().getCodiTipusIdentificador());
				sollicitant.setNumeroIdentificatiu(docIn.getTtaConsultaDadesSolli().getDadesSollicitant()
						.getIdentificacio().getNumeroIdentificatiu());
			}
			// The college code and member number are copied as a pair, and only when
			// CollegiatSollicitant is present. A request carrying both blocks gets both copied
			// onto the same applicant model.
			if (null != docIn.getTtaConsultaDadesSolli().getDadesSollicitant().getCollegiatSollicitant()) {
				sollicitant.setIdCollegi(docIn.getTtaConsultaDadesSolli().getDadesSollicitant()
						.getCollegiatSollicitant().getCodiCollegi());
				sollicitant.setNumCollegiat(docIn.getTtaConsultaDadesSolli().getDadesSollicitant()
						.getCollegiatSollicitant().getNumeroCollegiat());
			}
			retorn.setSollicitant(sollicitant);
		}
		
		return retorn;		
	
	} 

	/**
	 * Parseja la resposta cap al client amb la informació necessaria
	 * 
	 * @param docIn
	 * @return
	 */
	public static TtaConsultaDadesSolliRetornDocument obtenirXmlbeansConsultaDadesSollicitud(ConsultaDadesSollicitudRetornDomainModel docIn) {
		// Unlike the estat builder, this method returns the whole response document rather than
		// its inner element.
		TtaConsultaDadesSolliRetornDocument docRetorn = TtaConsultaDadesSolliRetornDocument.Factory.newInstance();
		
		TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn consultaDadesSolliRetorn = docRetorn.addNewTtaConsultaDadesSolliRetorn();
		// DadesError and DadesSollicitud are both added up front, so they appear in every
		// response. In the null-input case DadesSollicitud stays empty.
		TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesError dadesError = consultaDadesSolliRetorn.addNewDadesError();
		TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud dadesSollicitud = consultaDadesSolliRetorn.addNewDadesSollicitud();
		// A null model is answered with a response carrying the fixed code -4 and a fixed message
		// instead of throwing. A non-null model must still hold a ValidacioRetorn, which is read
		// without a check.
		if (null != docIn) {
			// The numeric code is written as text first, and the test below compares that text. So
			// 0 becomes "0" and skips the messages, while -2 becomes "-2" and copies MsgError and
			// DescError. CodiRetorn itself is written for every non-null input, success included.
			dadesError.setCodiRetorn(String.valueOf(docIn.getValidacioRetorn().getCodiRetorn()));
			if (!"0".equals(dadesError.getCodiRetorn())) {
				dadesError.setMsgError(docIn.getValidacioRetorn().getMsgRetorn());
				dadesError.setDescError(docIn.getValidacioRetorn().getDescRetorn());
			}
			

			// Each of the four lists goes to TTAConsultaDadesModelXMLBeansAdapter only when it is
			// non-null and non-empty, so an empty list adds nothing to DadesSollicitud. The lists
			// are processed whatever the return code is, so a non-zero code can still come with
			// data.
			if(docIn.getLlistaIntervinents() != null && !docIn.getLlistaIntervinents().isEmpty()){
				TTAConsultaDadesModelXMLBeansAdapter.tractarIntervinents(dadesSollicitud, docIn.getLlistaIntervinents());
			}
			if(docIn.getLlistaCollaboradors() != null && !docIn.getLlistaCollaboradors().isEmpty()){
				TTAConsultaDadesModelXMLBeansAdapter.tractarCollaboradors(dadesSollicitud, docIn.getLlistaCollaboradors());
			}
			if(docIn.getLlistaIntervinentsCollaboradors() != null && !docIn.getLlistaIntervinentsCollaboradors().isEmpty()){
				TTAConsultaDadesModelXMLBeansAdapter.tractarIntervinentsCollaboradors(dadesSollicitud, docIn.getLlistaIntervinentsCollaboradors());
			}
			if (null != docIn.getLlistaFitxers() && !docIn.getLlistaFitxers().isEmpty()) {
				TTAConsultaDadesModelXMLBeansAdapter.tractarAnnexes(dadesSollicitud, docIn.getLlistaFitxers());
			}	
		} else {
			// The three error fields all get literal values here, and MsgError and DescError
			// receive the same text.
			dadesError.setCodiRetorn("-4");
			dadesError.setMsgError("Error durant la consulta de les dades de la sol.licitud, dto buit");
			dadesError.setDescError("Error durant la consulta de les dades de la sol.licitud, dto buit");					
		}
		return docRetorn;
	}     

	/**
	 * Obté el DTO de validació a partir de la petició del client
	 * 
	 * @param input
	 * @return
	 */
	public static ValidaExisteixSollicitudDomainModel convertirDadesValidaExisteixSollicitud(TtaValidaExisteixSollicitudDocument input) {
		// Three independent guarded blocks each walk down from Sollicitud, so a missing level
		// leaves only the matching model fields unset. A request with no Sollicitud yields a model
		// with nothing set.
		ValidaExisteixSollicitudDomainModel retorn = new ValidaExisteixSollicitudDomainModel();
		
		// The root element itself is not null-checked, so input must hold a
		// TtaValidaExisteixSollicitud.
		TtaValidaExisteixSollicitudDocument.TtaValidaExisteixSollicitud doc = input.getTtaValidaExisteixSollicitud();
		if (doc.getSollicitud() != null && doc.getSollicitud().getDadesSollicitant() != null && doc.getSollicitud().getDadesSollicitant().getIdentificacio() != null){
			retorn.setCodiTipusIdent(doc.getSollicitud().getDadesSollicitant().getIdentificacio().getCodiTipusIdentificador());
			retorn.setNumeroIdentificatiu(doc.getSollicitud().getDadesSollicitant().getIdentificacio().getNumeroIdentificatiu());
		}
		// Identification and college data are handled independently: both, either or neither may
		// be copied, depending on which elements the applicant block contains.
		if (doc.getSollicitud() != null && doc.getSollicitud().getDadesSollicitant() != null && doc.getSollicitud().getDadesSollicitant().getCollegiatSollicitant() != null ){
			retorn.setIdCollegi(doc.getSollicitud().getDadesSollicitant().getCollegiatSollicitant().getCodiCollegi());
			retorn.setNumCollegiat(doc.getSollicitud().getDadesSollicitant().getCollegiatSollicitant().getNumeroCollegiat());
		}
		if (doc.getSollicitud()!= null && doc.getSollicitud().getDadesSollicitud() != null){
			retorn.setNumSollicitud(doc.getSollicitud().getDadesSollicitud().getNumSollicitud());	
		}
		
		return retorn;		
		
	}  
	
	/**
	 * Obté el DTO de validació a partir de la petició d'afegir dades del client
	 * 
	 * @param input
	 * @return
	 */
	public static ValidaExisteixSollicitudDomainModel convertirDadesValidaExisteixSollicitud(TtaAfegirDadesSollicitudDocDocument input) {
		// Unlike the TtaValidaExisteixSollicitudDocument overload, this one copies no
		// identification type or number. Only the college data and the request number are copied,
		// so codiTipusIdent and numeroIdentificatiu stay unset on the returned model.
		ValidaExisteixSollicitudDomainModel retorn = new ValidaExisteixSollicitudDomainModel();
		
		
		// Only the root element is dereferenced without a check; every deeper level is guarded as
		// in the other overload.
		TtaAfegirDadesSollicitudDocDocument.TtaAfegirDadesSollicitudDoc doc = input.getTtaAfegirDadesSollicitudDoc();
		if (doc.getSollicitud() != null && doc.getSollicitud().getDadesSollicitant() != null && doc.getSollicitud().getDadesSollicitant().getCollegiatSollicitant() != null ){
			retorn.setIdCollegi(doc.getSollicitud().getDadesSollicitant().getCollegiatSollicitant().getCodiCollegi());
			retorn.setNumCollegiat(doc.getSollicitud().getDadesSollicitant().getCollegiatSollicitant().getNumeroCollegiat());
		}
		if (doc.getSollicitud() != null && doc.getSollicitud().getDadesSollicitud() != null){
			retorn.setNumSollicitud(doc.getSollicitud().getDadesSollicitud().getNumSollicitud());	
		}
		
		return retorn;		
		
	}  
	
	
	/**
	 * Afegeix al retorn les dades dels fitxers annexos de la petició
	 * 
	 * @param dadesEntrada
	 * @param retorn
	 * @param codiAmbitJuris
	 */
	public static void obtenirDtoAfegirDadesSollicitud(TtaValidaExisteixSollicitudDocument.TtaValidaExisteixSollicitud dadesEntrada, ValidaExisteixSollicitudRetornDomainModel retorn, String codiAmbitJuris) {
		// Only the annex file list is taken from the request. getSollicitud() is dereferenced
		// without a check, so the request must carry a Sollicitud.
		// TTAValidaSollicitudModelXMLBeansAdapter writes the result into retorn using
		// codiAmbitJuris, and this method returns nothing.
		JusticiaLogger.debug(TTAServeisExternsModelXMLBeansAdapter.class, "[ XMLBEANS -> DTO] Afegir Dades Sol\u00b7licitud");
			
		TTAValidaSollicitudModelXMLBeansAdapter.obtenirDtoAfegirDadesLlistaFitxersAnnexos(dadesEntrada.getSollicitud().getLlistaFitxersAnnexos(), retorn, codiAmbitJuris);		
		
		
	} 
	

	/**
	 * Overload for the add-data request, working the same way: it passes this request's annex
	 * list, retorn and codiAmbitJuris to
	 * TTAValidaSollicitudModelXMLBeansAdapter.obtenirDtoAfegirDadesLlistaFitxersAnnexos, which
	 * fills retorn. getSollicitud() must not be null here either.
	 */
	public static void obtenirDtoAfegirDadesSollicitud(TtaAfegirDadesSollicitudDocDocument.TtaAfegirDadesSollicitudDoc dadesEntrada, ValidaExisteixSollicitudRetornDomainModel retorn,
			String codiAmbitJuris) {
		JusticiaLogger.debug(TTAServeisExternsModelXMLBeansAdapter.class, "[ XMLBEANS -> DTO] Afegir Dades Sol\u00b7licitud");
		
		TTAValidaSollicitudModelXMLBeansAdapter.obtenirDtoAfegirDadesLlistaFitxersAnnexos(dadesEntrada.getSollicitud().getLlistaFitxersAnnexos(), retorn, codiAmbitJuris);	
	} 
	
	

	/** 
	 * Obtenim i carregem el retorn i afegim els possibles errors de validació
	 * 
	 * @param  resDTO ValidaExisteixSollicitudRetornDomainModel
	 * @return
	 */
	public static TtaValidaExisteixSollicitudRetornDocument.TtaValidaExisteixSollicitudRetorn  obtenirXmlbeansErrorValidaExisteixSollicitud(ValidaExisteixSollicitudRetornDomainModel resDTO) {

		// The element is created from its own Factory rather than through its Document wrapper as
		// most builders here do, so the returned object has no enclosing document element.
		TtaValidaExisteixSollicitudRetornDocument.TtaValidaExisteixSollicitudRetorn retorn =
				TtaValidaExisteixSollicitudRetornDocument.TtaValidaExisteixSollicitudRetorn.Factory.newInstance();

		TtaValidaExisteixSollicitudRetornDocument.TtaValidaExisteixSollicitudRetorn.DadesError dadesError = retorn.addNewDadesError();
		// Every DadesError field is filled whatever the code is, so a zero code still carries the
		// message, description and annex path held by the model.
		dadesError.setCodiRetorn(Integer.toString(resDTO.getValidacioRetorn().getCodiRetorn()));
		dadesError.setDescError(resDTO.getValidacioRetorn().getDescRetorn());
		dadesError.setMsgError(resDTO.getValidacioRetorn().getMsgRetorn());
		dadesError.setPathAnnexos(resDTO.getPathAnnexos());
		
		// The list element is added only when there is at least one validation error. Zero errors
		// means no LlistatErrorsValidacio element at all, rather than an empty one.
		if ( null != resDTO.getLlistatErrorsValidacio() && resDTO.getLlistatErrorsValidacio().size()>0 ){
			TtaValidaExisteixSollicitudRetornDocument.TtaValidaExisteixSollicitudRetorn.DadesError.LlistatErrorsValidacio llista = dadesError.addNewLlistatErrorsValidacio();
			// Inserting at index i while walking the list in order keeps the model's order: three
			// errors land at positions 0, 1 and 2 in the same sequence.
			for(int i=0; i<resDTO.getLlistatErrorsValidacio().size(); i++){
				llista.insertMsgError(i, resDTO.getLlistatErrorsValidacio().get(i));
			}
		}

		return retorn;
	}

	
	/**
	 * Parseja la resposta cap al client amb la informació necessaria
	 * 
	 * @param docIn
	 * @return
	 */
	public static TtaAfegirDadesSollicitudRetornDocument.TtaAfegirDadesSollicitudRetorn obtenirXmlbeansAfegirDadesSollicitud(ServeiAfegirDadesSollicitudRetornDomainModel docIn) {
	
		// Only the return code is mapped, into DadesSollicitud rather than a DadesError element.
		// The messages and descriptions in ValidacioRetorn are not copied, and docIn is used
		// without a null check.
		TtaAfegirDadesSollicitudRetornDocument.TtaAfegirDadesSollicitudRetorn retorn =
				TtaAfegirDadesSollicitudRetornDocument.TtaAfegirDadesSollicitudRetorn.Factory.newInstance();
		
		TtaAfegirDadesSollicitudRetornDocument.TtaAfegirDadesSollicitudRetorn.DadesSollicitud dadesSol = 
				retorn.addNewDadesSollicitud();
		dadesSol.setCodiRetorn(String.valueOf(docIn.getValidacioRetorn().getCodiRetorn()));		
			
		return retorn;
	}   
	
	
	
	/**
	 * Obtenim i carregem el retorn i els possibles errors de validació del TTAConsultaProcedimentsNIG
	 * 
	 * @param  input ConsultaProcedimentsNigRetornDomainModel
	 * @return docRetorn TtaConsultaProcedimentsNIGRetornDocument
	 */
	public static TtaConsultaProcedimentsNIGRetornDocument obtenirXmlbeansConsultaProcedimentsNIG(ConsultaProcedimentsNigRetornDomainModel input) {
		
		// Returns the whole document. DadesError is created before the null test, so it exists in
		// every response.
		TtaConsultaProcedimentsNIGRetornDocument docRetorn = TtaConsultaProcedimentsNIGRetornDocument.Factory.newInstance();
		
		TtaConsultaProcedimentsNIGRetornDocument.TtaConsultaProcedimentsNIGRetorn.DadesError dadesError;
		dadesError = docRetorn.addNewTtaConsultaProcedimentsNIGRetorn().addNewDadesError();
		// A null model is answered with code -4 and a fixed NIG message, following the same
		// pattern as obtenirXmlbeansConsultaDadesSollicitud.
		if (null != input) {
			dadesError.setCodiRetorn(String.valueOf(input.getValidacioRetorn().getCodiRetorn()));
			// The comparison is on the text just written: code 0 writes "0" and leaves the
			// messages unset, and any other code copies them. The procedure list below is added
			// even when the code is non-zero.
			if (!"0".equals(dadesError.getCodiRetorn())) {
				dadesError.setMsgError(input.getValidacioRetorn().getMsgRetorn());
				dadesError.setDescError(input.getValidacioRetorn().getDescRetorn());
			}
			if (null != input.getLlistaProcs() && input.getLlistaProcs().size() > 0) {
				// The root element was created inline above without being kept in a variable, so
				// it is fetched again from docRetorn before LlistatProcedimentsNIG is added. That
				// element exists only for a non-empty list.
				TtaConsultaProcedimentsNIGRetornDocument.TtaConsultaProcedimentsNIGRetorn.LlistatProcedimentsNIG llistatNIG = docRetorn.getTtaConsultaProcedimentsNIGRetorn().addNewLlistatProcedimentsNIG();
				// Each domain entry yields one Procediment, in list order, carrying the NIG, the
				// procedure type as CodiProcediment and the description.
				for (LlistatProcedimentRetornDomainModel proc : input.getLlistaProcs()) {
					// Procediment simple
					TtaConsultaProcedimentsNIGRetornDocument.TtaConsultaProcedimentsNIGRetorn.LlistatProcedimentsNIG.Procediment procediment = llistatNIG.addNewProcediment();
					procediment.setNIG(proc.getNig());
					procediment.setCodiProcediment(proc.getTipusProcediment());
					procediment.setDescProcediment(proc.getDescripcioProcediment());
					// Si el tiene procedimiento acumulado
					if (proc.isIndAcumulat()) {
						// The accumulated-procedure child is added only when isIndAcumulat() is
						// true. getProcedimentAcumulat() is then used without a null check, so the
						// flag must come with that object.
						TtaConsultaProcedimentsNIGRetornDocument.TtaConsultaProcedimentsNIGRetorn.LlistatProcedimentsNIG.Procediment.ProcedimentAcumulat procedimentAcumulat = procediment.addNewProcedimentAcumulat();
						// String.valueOf converts the organ, number and year to text before they
						// are set. The accumulated procedure's NIG, type and description are
						// copied unchanged.
						procedimentAcumulat.setCodiOrgan(String.valueOf(proc.getProcedimentAcumulat().getIdOrgan()));
						procedimentAcumulat.setNumProcediment(String.valueOf(proc.getProcedimentAcumulat().getNumProcediment()));
						procedimentAcumulat.setAnyProcediment(String.valueOf(proc.getProcedimentAcumulat().getAnyProcediment()));
						procedimentAcumulat.setNIG(proc.getProcedimentAcumulat().getNig());
						procedimentAcumulat.setCodiProcediment(proc.getProcedimentAcumulat().getTipusProcediment());
						procedimentAcumulat.setDescProcediment(proc.getProcedimentAcumulat().getDescripcioProcediment());
					}
				}
			}
		} else {
			dadesError.setCodiRetorn("-4");
			dadesError.setMsgError("Error durant la consulta del NIG, dto buit");
			dadesError.setDescError("Error durant la consulta del NIG, dto buit");
		}

		return docRetorn;

	}
	
	/**
	 * Obtenim el DTO de la consulta de procediments a partir del NIG
	 * 
	 * @param  ttaConsultaProcedimentsNIG TtaConsultaProcedimentsNIG 
	 * @return dto ConsultaProcedimentsNigDomainModel
	 */
	public static ConsultaProcedimentsNigDomainModel obtenirDMConsultaProcedimentsNIG(TtaConsultaProcedimentsNIGDocument.TtaConsultaProcedimentsNIG ttaConsultaProcedimentsNIG) {
		JusticiaLogger.debug(TTAServeisExternsModelXMLBeansAdapter.class, "[ XMLBEANS -> DTO ] obtenirDtoConsultaProcedimentsNIG ");
		// Copies the four DadesConsulta fields one to one: organ, procedure number, year and
		// language. getDadesConsulta() is not null-checked, so the request must include it.
		ConsultaProcedimentsNigDomainModel dto = new ConsultaProcedimentsNigDomainModel();
		
		dto.setCodiOrgan(ttaConsultaProcedimentsNIG.getDadesConsulta().getCodiOrgan());
		dto.setNumProcediment(ttaConsultaProcedimentsNIG.getDadesConsulta().getNumProcediment());
		dto.setAnyProcediment(ttaConsultaProcedimentsNIG.getDadesConsulta().getAnyProcediment());
		dto.setCodiIdioma(ttaConsultaProcedimentsNIG.getDadesConsulta().getCodiIdioma());
		
		return dto;
	}	
	
	
	
	/** 
	 * Obtenim el DTO a partir del TTAconsultaLliurament XMLBean entrada
	 * 
	 * @param  dadesEntradaXmlbeans TtaconsultaLliurament
	 * @return dto ConsultaLliuramentSollicitudDomainModel
	 */
	public static ConsultaLliuramentSollicitudDomainModel obtenirDtoDadesConsulta(TtaconsultaLliuramentDocument.TtaconsultaLliurament dadesEntradaXmlbeans) {
		
		JusticiaLogger.debug(TTAServeisExternsModelXMLBeansAdapter.class, "[ XMLBEANS -> DTO ] Accés aplicació ");
		 
		// DadesConsulta and DadesSollicitant are both read without null checks and must be
		// present; only CollegiatSollicitant is optional.
		ConsultaLliuramentSollicitudDomainModel dadesConsulta = new ConsultaLliuramentSollicitudDomainModel();
		dadesConsulta.setNumSollicitudLliurada(dadesEntradaXmlbeans.getDadesConsulta().getNumSollicitudLliurada());
		dadesConsulta.setNumSollicitud(dadesEntradaXmlbeans.getDadesConsulta().getNumSollicitud());
		dadesConsulta.setIdiomaConsulta(dadesEntradaXmlbeans.getDadesConsulta().getIdiomaConsulta());
		// The AdjuntaRebut and AdjuntaResum values pass through unchanged. This mapping does not
		// interpret them.
		dadesConsulta.setAdjuntaRebut(dadesEntradaXmlbeans.getDadesConsulta().getAdjuntaRebut());
		dadesConsulta.setAdjuntaResum(dadesEntradaXmlbeans.getDadesConsulta().getAdjuntaResum());
		
		// A SollicitantDomainModel is always attached to the result, and its identification type
		// and number are copied even when they are null.
		SollicitantDomainModel dadesSollicitant = new SollicitantDomainModel();
		dadesSollicitant.setCodiTipusIdent(dadesEntradaXmlbeans.getDadesSollicitant().getCodiTipusIdentSollicitant());
		dadesSollicitant.setNumeroIdentificatiu(dadesEntradaXmlbeans.getDadesSollicitant().getNumIdentSollicitant());		
		
		// isSetCollegiatSollicitant() tests whether the optional XML element is present. Only then
		// are the college code, description and member number copied; without it those fields stay
		// unset.
		if(dadesEntradaXmlbeans.getDadesSollicitant().isSetCollegiatSollicitant()){
			dadesSollicitant.setIdCollegi(dadesEntradaXmlbeans.getDadesSollicitant().getCollegiatSollicitant().getCodiCollegi());
			dadesSollicitant.setDescCollegi(dadesEntradaXmlbeans.getDadesSollicitant().getCollegiatSollicitant().getDescCollegi());			
			dadesSollicitant.setNumCollegiat(dadesEntradaXmlbeans.getDadesSollicitant().getCollegiatSollicitant().getNumeroCollegiat());		
		}
		
		dadesConsulta.setDadesSollicitant(dadesSollicitant);	
		
		return dadesConsulta;

	}
	
	/**
	  * Obtenim el DTO a partir del TTAConsultaLliuramentDoc XMLBean entrada
	  * 
	  * @param  dadesEntradaXmlbeans TtaConsultaLliuramentDoc 
	  * @return dto ConsultaLliuramentSollicitudDomainModel
	  */
	public static ConsultaLliuramentSollicitudDomainModel obtenirDtoDadesConsulta(TtaConsultaLliuramentDocDocument.TtaConsultaLliuramentDoc dadesEntradaXmlbeans) {
		
		JusticiaLogger.debug(TTAServeisExternsModelXMLBeansAdapter.class, "[ XMLBEANS -> DTO ] Accés aplicació ");
		 
		// Same mapping as the TtaconsultaLliurament overload, plus two extra steps after the
		// applicant is attached.
		ConsultaLliuramentSollicitudDomainModel dadesConsulta = new ConsultaLliuramentSollicitudDomainModel();
		dadesConsulta.setNumSollicitudLliurada(dadesEntradaXmlbeans.getDadesConsulta().getNumSollicitudLliurada());
		dadesConsulta.setNumSollicitud(dadesEntradaXmlbeans.getDadesConsulta().getNumSollicitud());
		dadesConsulta.setIdiomaConsulta(dadesEntradaXmlbeans.getDadesConsulta().getIdiomaConsulta());
		dadesConsulta.setAdjuntaRebut(dadesEntradaXmlbeans.getDadesConsulta().getAdjuntaRebut());
		dadesConsulta.setAdjuntaResum(dadesEntradaXmlbeans.getDadesConsulta().getAdjuntaResum());
		
		SollicitantDomainModel dadesSollicitant = new SollicitantDomainModel();
		dadesSollicitant.setCodiTipusIdent(dadesEntradaXmlbeans.getDadesSollicitant().getCodiTipusIdentSollicitant());
		dadesSollicitant.setNumeroIdentificatiu(dadesEntradaXmlbeans.getDadesSollicitant().getNumIdentSollicitant());		
		
		if(dadesEntradaXmlbeans.getDadesSollicitant().isSetCollegiatSollicitant()){
			dadesSollicitant.setIdCollegi(dadesEntradaXmlbeans.getDadesSollicitant().getCollegiatSollicitant().getCodiCollegi());
			dadesSollicitant.setDescCollegi(dadesEntradaXmlbeans.getDadesSollicitant().getCollegiatSollicitant().getDescCollegi());			
			dadesSollicitant.setNumCollegiat(dadesEntradaXmlbeans.getDadesSollicitant().getCollegiatSollicitant().getNumeroCollegiat());		
		}
		
		dadesConsulta.setDadesSollicitant(dadesSollicitant);	
		// Only this overload sets the MTOM flag, and always to true. The TtaconsultaLliurament
		// overload leaves it at the model's default.
		dadesConsulta.setMTOM(true);
		// Identificacio is dereferenced without a check, so this request type must carry it. Its
		// user identifier is stored on the model.
		dadesConsulta.setIdentificadorUsuari(dadesEntradaXmlbeans.getIdentificacio().getIdentificadorUsuari());

		return dadesConsulta;

	}
	
	/**
	 * Obtenim el XMLBean TTAconsultaLliurament a partir del DTO carregat amb les dades de resposta;
	 * 
	 * @param dadesRetornDTO ConsultaLliuramentSollicitudRetornDomainModel
	 * @return xmlRetorn TtaconsultaLliuramentRetorn
	 * 
	 */
	public static TtaconsultaLliuramentRetornDocument.TtaconsultaLliuramentRetorn obtenirXmlbeansConsultaLliuramentRetorn(ConsultaLliuramentSollicitudRetornDomainModel dadesRetornDTO) {

		// DadesSollicitudPresentada and its DadesLliurament are added unconditionally, so the
		// model's getDadesSollicitudPresentada() and getDadesLliurament() must not return null.
		TtaconsultaLliuramentRetornDocument consultaRetorn = TtaconsultaLliuramentRetornDocument.Factory.newInstance();
		TtaconsultaLliuramentRetornDocument.TtaconsultaLliuramentRetorn xmlRetorn = consultaRetorn.addNewTtaconsultaLliuramentRetorn();
		
		// afegir dades sol·licitud presentada
		TtaconsultaLliuramentRetornDocument.TtaconsultaLliuramentRetorn.DadesSollicitudPresentada dadesSoll = xmlRetorn
				.addNewDadesSollicitudPresentada();
			TtaconsultaLliuramentRetornDocument.TtaconsultaLliuramentRetorn.DadesSollicitudPresentada.DadesLliurament dadesLliurament =	dadesSoll
					.addNewDadesLliurament();
			DadesLliuramentDomainModel dadesLliuramentDTO = dadesRetornDTO.getDadesSollicitudPresentada().getDadesLliurament();
			// Exactly one of the two numbers is written. StringUtils.isEmpty is true for null or
			// "", so a model with no delivered number sends NumeroSollicitud. A model whose
			// delivered number is, say, "ABC1" sends only NumeroSollicitudLliurada and drops the
			// plain number.
			if (StringUtils.isEmpty(dadesLliuramentDTO.getNumSollicitudLliurada())) {
				dadesLliurament.setNumeroSollicitud(dadesLliuramentDTO.getNumSollicitud());
			} else {
				dadesLliurament.setNumeroSollicitudLliurada(dadesLliuramentDTO.getNumSollicitudLliurada());	
			}		
			// The remaining delivery fields are copied one to one, including null values.
			dadesLliurament.setCodiJurisdiccio(dadesLliuramentDTO.getCodiJurisdiccio());
			dadesLliurament.setDescJurisdiccio(dadesLliuramentDTO.getDescJurisdiccio());
			dadesLliurament.setCodiEspecialitzacio(dadesLliuramentDTO.getCodiEspecialitzacio());
			dadesLliurament.setDescEspecialitzacio(dadesLliuramentDTO.getDescEspecialitzacio());
			dadesLliurament.setCodiProcediment(dadesLliuramentDTO.getCodiProcediment());
			dadesLliurament.setDescProcediment(dadesLliuramentDTO.getDescProcediment());
			dadesLliurament.setCodiAssumpte(dadesLliuramentDTO.getCodiAssumpte());
			dadesLliurament.setDescAssumpte(dadesLliuramentDTO.getDescAssumpte());
			dadesLliurament.setDataLliurament(dadesLliuramentDTO.getDataLliurament());
			dadesLliurament.setCodiEstatActual(dadesLliuramentDTO.getCodiEstatActual());
			dadesLliurament.setDescEstatActual(dadesLliuramentDTO.getDescEstatActual());
			
			// ValidacioRegistre, RebuigRegistre and LlistaIncoacionsDesti are each added only when
			// the model has the matching object. None, one or several may appear, because the code
			// does not choose between validation and rejection.
			if (null != dadesRetornDTO.getDadesSollicitudPresentada().getValidacioRegistre() ){
				TtaconsultaLliuramentRetornDocument.TtaconsultaLliuramentRetorn.DadesSollicitudPresentada.ValidacioRegistre dadesRegistre = dadesSoll.addNewValidacioRegistre();
				ValidacioRegistreDomainModel valRegDTO = dadesRetornDTO.getDadesSollicitudPresentada().getValidacioRegistre();
				dadesRegistre.setCodiUnitatReg(valRegDTO.getCodiUnitatReg());
				dadesRegistre.setDescUnitatReg(valRegDTO.getDescUnitatReg());
				dadesRegistre.setDataRegistre(valRegDTO.getDataRegistre());
				dadesRegistre.setCodiProcReg(valRegDTO.getCodiProcReg());
				dadesRegistre.setDescProcReg(valRegDTO.getDescProcReg());
				dadesRegistre.setAnyReg(valRegDTO.getAnyReg());
				dadesRegistre.setNumReg(valRegDTO.getNumReg());
				dadesRegistre.setNIG(valRegDTO.getNIG());

			}
			
			if (null != dadesRetornDTO.getDadesSollicitudPresentada().getRebuigRegistre() ){
				TtaconsultaLliuramentRetornDocument.TtaconsultaLliuramentRetorn.DadesSollicitudPresentada.RebuigRegistre dadesRebuig = dadesSoll.addNewRebuigRegistre();
				RebuigRegistreDomainModel rebRegDTO = dadesRetornDTO.getDadesSollicitudPresentada().getRebuigRegistre();
				// The rejection model's getters with the Rebuig suffix feed the plain
				// CodiUnitatReg and DescUnitatReg fields of the XML element.
				dadesRebuig.setCodiUnitatReg(rebRegDTO.getCodiUnitatRegRebuig());
				dadesRebuig.setDescUnitatReg(rebRegDTO.getDescUnitatRegRebuig());
				dadesRebuig.setDataRebuig(rebRegDTO.getDataRebuig());
				dadesRebuig.setMotiuRebuig(rebRegDTO.getMotiuRebuig());
			}
			
			if (null != dadesRetornDTO.getDadesSollicitudPresentada().getLlistaIncoacioDesti() ){
				// The container is added whenever the list is non-null, so an empty list produces
				// an empty LlistaIncoacionsDesti.
				TtaconsultaLliuramentRetornDocument.TtaconsultaLliuramentRetorn.DadesSollicitudPresentada.LlistaIncoacionsDesti dadesIncoacio = dadesSoll.addNewLlistaIncoacionsDesti();
				 List<IncoacioDestiDomainModel> llistaIncoacio = dadesRetornDTO.getDadesSollicitudPresentada().getLlistaIncoacioDesti();
				 for (int i=0 ; i < llistaIncoacio.size() ; i++){
					IncoacioDestiDomainModel incoacioDTO = llistaIncoacio.get(i);
				 	// Each entry becomes one IncoacioDesti, in list order, with its fifteen fields
				 	// copied one to one.
				 	TtaconsultaLliuramentRetornDocument.TtaconsultaLliuramentRetorn.DadesSollicitudPresentada.LlistaIncoacionsDesti.IncoacioDesti incoacio =  dadesIncoacio.addNewIncoacioDesti();
				 	incoacio.setCodiUnitatDesti(incoacioDTO.getCodiUnitatDesti());
				 	incoacio.setDescUnitatDesti(incoacioDTO.getDescUnitatDesti());
				 	incoacio.setDataIncoacio(incoacioDTO.getDataIncoacio());
				 	incoacio.setDataAnulacioIncoacio(incoacioDTO.getDataAnulacioIncoacio());
				 	incoacio.setCodiJurisUnitatDesti(incoacioDTO.getCodiJurisUnitatDesti());
				 	incoacio.setDescJurisUnitatDesti(incoacioDTO.getDescJurisUnitatDesti());
				 	incoacio.setSeccioDesti(incoacioDTO.getSeccioDesti());
				 	incoacio.setCodiMunicipi(incoacioDTO.getCodiMunicipi());
				 	incoacio.setDescMunicipi(incoacioDTO.getDescMunicipi());
				 	incoacio.setCodiPoblacio(incoacioDTO.getCodiPoblacio());
				 	incoacio.setDescPoblacio(incoacioDTO.getDescPoblacio());
				 	incoacio.setCodiProcUnitatDesti(incoacioDTO.getCodiProcUnitatDesti());
				 	incoacio.setDescProcUnitatDesti(incoacioDTO.getDescProcUnitatDesti());
				 	incoacio.setAnyProcUnitatDesti(incoacioDTO.getAnyProcUnitatDesti());
				 	incoacio.setNumProcUnitatDesti(incoacioDTO.getNumProcUnitatDesti());
				}
				
			}
			
			// The receipt and summary values are set directly on the root element, and only when
			// non-null, so an absent value leaves its element out.
			if(null != dadesRetornDTO.getRebutSollicitud()){
				xmlRetorn.setRebutSollicitud(dadesRetornDTO.getRebutSollicitud());
			}
			if(null != dadesRetornDTO.getResumSollicitud()){
				xmlRetorn.setResumSollicitud(dadesRetornDTO.getResumSollicitud());
			}

		// Returns the inner element; the TtaconsultaLliuramentRetornDocument created at the start
		// is only its owner.
		return xmlRetorn;
	}

	/**
	 * Objecte XMLBean amb les dades del retorn
	 * 
	 * @param dadesRetornDTO
	 *            ConsultaLliuramentSollicitudRetornDomainModel
	 * @return xmlRetorn TTAConsultaLliuramentDocRetorn
	 */
	public static TtaConsultaLliuramentDocRetornDocument.TtaConsultaLliuramentDocRetorn obtenirXmlbeansConsultaLliuramentDocRetorn(ConsultaLliuramentSollicitudRetornDomainModel dadesRetornDTO) {

		// Same structure as obtenirXmlbeansConsultaLliuramentRetorn, but for the Doc message type.
		// The number choice and the delivery, registration, rejection and initiation blocks are
		// identical; only the receipt and summary handling at the end differs.
		TtaConsultaLliuramentDocRetornDocument consultaRetorn = TtaConsultaLliuramentDocRetornDocument.Factory.newInstance();
		TtaConsultaLliuramentDocRetornDocument.TtaConsultaLliuramentDocRetorn xmlRetorn = consultaRetorn.addNewTtaConsultaLliuramentDocRetorn();
		
		// afegir dades sol·licitud presentada
		TtaConsultaLliuramentDocRetornDocument.TtaConsultaLliuramentDocRetorn.DadesSollicitudPresentada dadesSoll = xmlRetorn.addNewDadesSollicitudPresentada();
		TtaConsultaLliuramentDocRetornDocument.TtaConsultaLliuramentDocRetorn.DadesSollicitudPresentada.DadesLliurament dadesLliurament = dadesSoll.addNewDadesLliurament();
		DadesLliuramentDomainModel dadesLliuramentDTO = dadesRetornDTO.getDadesSollicitudPresentada().getDadesLliurament();
		// As in the other lliurament builder, exactly one of NumeroSollicitud and
		// NumeroSollicitudLliurada is written, chosen by whether the delivered number is null or
		// empty.
		if (StringUtils.isEmpty(dadesLliuramentDTO.getNumSollicitudLliurada())) {
			dadesLliurament.setNumeroSollicitud(dadesLliuramentDTO.getNumSollicitud());
		} else {
			dadesLliurament.setNumeroSollicitudLliurada(dadesLliuramentDTO.getNumSollicitudLliurada());
		}
		dadesLliurament.setCodiJurisdiccio(dadesLliuramentDTO.getCodiJurisdiccio());
		dadesLliurament.setDescJurisdiccio(dadesLliuramentDTO.getDescJurisdiccio());
		dadesLliurament.setCodiEspecialitzacio(dadesLliuramentDTO.getCodiEspecialitzacio());
		dadesLliurament.setDescEspecialitzacio(dadesLliuramentDTO.getDescEspecialitzacio());
		dadesLliurament.setCodiProcediment(dadesLliuramentDTO.getCodiProcediment());
		dadesLliurament.setDescProcediment(dadesLliuramentDTO.getDescProcediment());
		dadesLliurament.setCodiAssumpte(dadesLliuramentDTO.getCodiAssumpte());
		dadesLliurament.setDescAssumpte(dadesLliuramentDTO.getDescAssumpte());
		dadesLliurament.setDataLliurament(dadesLliuramentDTO.getDataLliurament());
		dadesLliurament.setCodiEstatActual(dadesLliuramentDTO.getCodiEstatActual());
		dadesLliurament.setDescEstatActual(dadesLliuramentDTO.getDescEstatActual());

		if (null != dadesRetornDTO.getDadesSollicitudPresentada().getValidacioRegistre()) {
			TtaConsultaLliuramentDocRetornDocument.TtaConsultaLliuramentDocRetorn.DadesSollicitudPresentada.ValidacioRegistre dadesRegistre = dadesSoll.addNewValidacioRegistre();
			ValidacioRegistreDomainModel valRegDTO = dadesRetornDTO.getDadesSollicitudPresentada().getValidacioRegistre();
			dadesRegistre.setCodiUnitatReg(valRegDTO.getCodiUnitatReg());
			dadesRegistre.setDescUnitatReg(valRegDTO.getDescUnitatReg());
			dadesRegistre.setDataRegistre(valRegDTO.getDataRegistre());
			dadesRegistre.setCodiProcReg(valRegDTO.getCodiProcReg());
			dadesRegistre.setDescProcReg(valRegDTO.getDescProcReg());
			dadesRegistre.setAnyReg(valRegDTO.getAnyReg());
			dadesRegistre.setNumReg(valRegDTO.getNumReg());
			dadesRegistre.setNIG(valRegDTO.getNIG());
		}

		if (null != dadesRetornDTO.getDadesSollicitudPresentada().getRebuigRegistre()) {
			TtaConsultaLliuramentDocRetornDocument.TtaConsultaLliuramentDocRetorn.DadesSollicitudPresentada.RebuigRegistre dadesRebuig = dadesSoll.addNewRebuigRegistre();
			RebuigRegistreDomainModel rebRegDTO = dadesRetornDTO.getDadesSollicitudPresentada().getRebuigRegistre();
			dadesRebuig.setCodiUnitatReg(rebRegDTO.getCodiUnitatRegRebuig());
			dadesRebuig.setDescUnitatReg(rebRegDTO.getDescUnitatRegRebuig());
			dadesRebuig.setDataRebuig(rebRegDTO.getDataRebuig());
			dadesRebuig.setMotiuRebuig(rebRegDTO.getMotiuRebuig());
		}

		if (null != dadesRetornDTO.getDadesSollicitudPresentada().getLlistaIncoacioDesti()) {
			// A non-null but empty list still adds an empty LlistaIncoacionsDesti, as in the other
			// builder.
			TtaConsultaLliuramentDocRetornDocument.TtaConsultaLliuramentDocRetorn.DadesSollicitudPresentada.LlistaIncoacionsDesti dadesIncoacio = dadesSoll.addNewLlistaIncoacionsDesti();
			List<IncoacioDestiDomainModel> llistaIncoacio = dadesRetornDTO.getDadesSollicitudPresentada().getLlistaIncoacioDesti();
			
			for (int i = 0; i < llistaIncoacio.size(); i++) {
				IncoacioDestiDomainModel incoacioDTO = llistaIncoacio.get(i);
				TtaConsultaLliuramentDocRetornDocument.TtaConsultaLliuramentDocRetorn.DadesSollicitudPresentada.LlistaIncoacionsDesti.IncoacioDesti incoacio = dadesIncoacio.addNewIncoacioDesti();
				incoacio.setCodiUnitatDesti(incoacioDTO.getCodiUnitatDesti());
				incoacio.setDescUnitatDesti(incoacioDTO.getDescUnitatDesti());
				incoacio.setDataIncoacio(incoacioDTO.getDataIncoacio());
				incoacio.setDataAnulacioIncoacio(incoacioDTO.getDataAnulacioIncoacio());
				incoacio.setCodiJurisUnitatDesti(incoacioDTO.getCodiJurisUnitatDesti());
				incoacio.setDescJurisUnitatDesti(incoacioDTO.getDescJurisUnitatDesti());
				incoacio.setSeccioDesti(incoacioDTO.getSeccioDesti());
				incoacio.setCodiMunicipi(incoacioDTO.getCodiMunicipi());
				incoacio.setDescMunicipi(incoacioDTO.getDescMunicipi());
				incoacio.setCodiPoblacio(incoacioDTO.getCodiPoblacio());
				incoacio.setDescPoblacio(incoacioDTO.getDescPoblacio());
				incoacio.setCodiProcUnitatDesti(incoacioDTO.getCodiProcUnitatDesti());
				incoacio.setDescProcUnitatDesti(incoacioDTO.getDescProcUnitatDesti());
				incoacio.setAnyProcUnitatDesti(incoacioDTO.getAnyProcUnitatDesti());
				incoacio.setNumProcUnitatDesti(incoacioDTO.getNumProcUnitatDesti());
			}

		}

		if (null != dadesRetornDTO.getDadesRebut()) {
			// Instead of carrying the receipt content, this variant describes it as a file:
			// DadesRebut gets the user identifier, path, name, extension and document identifier.
			TtaConsultaLliuramentDocRetornDocument.TtaConsultaLliuramentDocRetorn.DadesRebut dadesRebut = xmlRetorn.addNewDadesRebut();
			TtaConsultaLliuramentDocRetornDocument.TtaConsultaLliuramentDocRetorn.DadesRebut.Identificacio identificacio = dadesRebut.addNewIdentificacio();
			identificacio.setIdentificadorUsuari(dadesRetornDTO.getDadesRebut().getIdentificadorUsuari());
			dadesRebut.setPathFitxer(dadesRetornDTO.getDadesRebut().getPathFitxer());
			dadesRebut.setNomFitxer(dadesRetornDTO.getDadesRebut().getNomFitxer());
			dadesRebut.setExtensio(dadesRetornDTO.getDadesRebut().getExtensio());
			dadesRebut.setIdentificadorDoc(dadesRetornDTO.getDadesRebut().getIdentificadorDoc());
			// The same document identifier is also set on the root as IdentificadorRebut, so it
			// appears twice in the response.
			xmlRetorn.setIdentificadorRebut(dadesRetornDTO.getDadesRebut().getIdentificadorDoc());
		}
		if (null != dadesRetornDTO.getDadesResum()) {
			// The summary follows the receipt's pattern exactly, ending with its identifier copied
			// to IdentificadorResum on the root.
			TtaConsultaLliuramentDocRetornDocument.TtaConsultaLliuramentDocRetorn.DadesResum dadesResum = xmlRetorn.addNewDadesResum();
			TtaConsultaLliuramentDocRetornDocument.TtaConsultaLliuramentDocRetorn.DadesResum.Identificacio identificacio = dadesResum.addNewIdentificacio();
			identificacio.setIdentificadorUsuari(dadesRetornDTO.getDadesResum().getIdentificadorUsuari());
			dadesResum.setPathFitxer(dadesRetornDTO.getDadesResum().getPathFitxer());
			dadesResum.setNomFitxer(dadesRetornDTO.getDadesResum().getNomFitxer());
			dadesResum.setExtensio(dadesRetornDTO.getDadesResum().getExtensio());
			dadesResum.setIdentificadorDoc(dadesRetornDTO.getDadesResum().getIdentificadorDoc());
			xmlRetorn.setIdentificadorResum(dadesRetornDTO.getDadesResum().getIdentificadorDoc());
		}

		return xmlRetorn;
	}
	
	
	/**
	 * Obtenim el DTO TTAconsultaTaulaMestra XMLBean a partir del
	 * TTAconsultaTaulaMestra
	 * 
	 * @param dadesTMEXmlbeans
	 *            TTAconsultaTaulaMestra de la consulta
	 * @return dadesTME DadesTMEDomainModel amb les dades de la consulta d'una TaulaMestra
	 */
	public static DadesTMEDomainModel convertirDadesTME(TtaconsultaTaulaMestraDocument.TtaconsultaTaulaMestra dadesTMEXmlbeans) {

		DadesTMEDomainModel dadesRetornTME = new DadesTMEDomainModel();
		// Only the table code and language are read; getDadesTME() is not null-checked and must be
		// present.
		dadesRetornTME.setCodiTME(dadesTMEXmlbeans.getDadesTME().getCodiTME());
		dadesRetornTME.setIdiomaTME(dadesTMEXmlbeans.getDadesTME().getIdiomaTME());

		return dadesRetornTME;
	}	
	
	/**
	 * Obtenim el retorn a partir de la resposta de la consulta TME
	 * 
	 * @param dadesTME
	 *            DadesTMERetornDomainModel amb les dades de la consulta d'una TaulaMestra
	 * @return resposta TTAconsultaTaulaMestraRetorn resposta amb les dades TME o amb els
	 *         possibles missatges d'error
	 */
	public static TtaconsultaTaulaMestraRetornDocument.TtaconsultaTaulaMestraRetorn obtenirXmlbeansTaulaMestraRetorn(DadesTMERetornDomainModel dadesTME) {
		
		TtaconsultaTaulaMestraRetornDocument consultaTMERetorn = TtaconsultaTaulaMestraRetornDocument.Factory.newInstance();
		TtaconsultaTaulaMestraRetornDocument.TtaconsultaTaulaMestraRetorn xmlRetorn = consultaTMERetorn.addNewTtaconsultaTaulaMestraRetorn();		
		
		// Dades d'Error
		TtaconsultaTaulaMestraRetornDocument.TtaconsultaTaulaMestraRetorn.DadesError dadesErr = xmlRetorn.addNewDadesError();
		// CodiRetorn is written for every code. Messages are copied only for negative codes and
		// the registry list only for zero. So a positive code, for example 1, yields just
		// CodiRetorn "1" with neither messages nor list.
		dadesErr.setCodiRetorn(String.valueOf(dadesTME.getValidacioRetorn().getCodiRetorn()));
		if (dadesTME.getValidacioRetorn().getCodiRetorn()<0) {
			dadesErr.setMsgError(dadesTME.getValidacioRetorn().getMsgRetorn());
			dadesErr.setDescError(dadesTME.getValidacioRetorn().getDescRetorn());						
		}
		
		if (dadesTME.getValidacioRetorn().getCodiRetorn()==0) { 
			// Dades de la Tabla Mestra
			TtaconsultaTaulaMestraRetornDocument.TtaconsultaTaulaMestraRetorn.LlistatRegistresTME llistatTME = xmlRetorn.addNewLlistatRegistresTME();
			
			// getLlistatRegTME() is iterated without a null check, so a successful result must
			// carry a list. Each key/value pair becomes one RegistreTME in list order, with the
			// key as CodiReg and the value as DescripcioReg.
			for(ClauValorDomainModel registres : dadesTME.getLlistatRegTME()){
				TtaconsultaTaulaMestraRetornDocument.TtaconsultaTaulaMestraRetorn.LlistatRegistresTME.RegistreTME regTME = llistatTME.addNewRegistreTME();
				regTME.setCodiReg(registres.getKey());
				regTME.setDescripcioReg(registres.getValue());
			}
		}
				
		return xmlRetorn;
	}
	
	/**
	 * Obtenim el XMLBean per la consulta de controls de versió
	 * @param catalegList a partir del retorn de la consulta al servei
	 * @return llistatTaulesTME LlistatTaulesTME amb les dades de les versions
	 */
	public static TtaConsultaVersioTaulesMestresRetornDocument.TtaConsultaVersioTaulesMestresRetorn.LlistatTaulesTME obtenirXmlbeansLlistatTaules(List<CatalegDomainModel> catalegList) {
		
		// The container is created from its own Factory, so the returned element has no enclosing
		// retorn document.
		TtaConsultaVersioTaulesMestresRetornDocument.TtaConsultaVersioTaulesMestresRetorn.LlistatTaulesTME llistatTaulesTME = TtaConsultaVersioTaulesMestresRetornDocument.TtaConsultaVersioTaulesMestresRetorn.LlistatTaulesTME.Factory.newInstance();
		
		// A null or empty catalogue returns the empty container, so this method never returns
		// null.
		if (catalegList == null || catalegList.isEmpty()) {
			return llistatTaulesTME;
		}

		// One TaulaTME per catalogue entry, in list order, with the table name as CodiTME and its
		// version as Versio. Duplicate table names are not merged.
		for(CatalegDomainModel taulaCataleg : catalegList){
			TtaConsultaVersioTaulesMestresRetornDocument.TtaConsultaVersioTaulesMestresRetorn.LlistatTaulesTME.TaulaTME taulaTME = llistatTaulesTME.addNewTaulaTME();
			taulaTME.setCodiTME(taulaCataleg.getNomTaula());
			taulaTME.setVersio(taulaCataleg.getVersioTaula());
		}
		
		return llistatTaulesTME;	
	}
	
	/**
	  * Obtenim el DM amb les dades dels fitxers annexos de la sol·licitud
	  * 
	  * @param  ttaaltaSollicitudAnnexos TtaaltaSollicitudAnnexos 
	  * @return dadesRetorn DadesSollicitudAnnexosDomainModel
	  */
	public static DadesSollicitudAnnexosDomainModel convertirDadesAnnexos(TtaaltaSollicitudAnnexosDocument.TtaaltaSollicitudAnnexos ttaaltaSollicitudAnnexos) {
		 
		DadesSollicitudAnnexosDomainModel dadesRetorn = new DadesSollicitudAnnexosDomainModel();
		// The id and the declared number of documents are copied as given. numDocsAnnex is not
		// compared with the length of the file array.
		dadesRetorn.setIdSollicitud(ttaaltaSollicitudAnnexos.getIdSollicitud());
		dadesRetorn.setNumDocsAnnex(ttaaltaSollicitudAnnexos.getNumDocsAnnex());
	
		// A fresh list is always set on the result, so a LlistatDocs with no Fitxer gives an empty
		// list rather than null. getLlistatDocs() itself is not checked and must be present.
		List<FitxersAnnexosDomainModel> llistatDocs = new ArrayList<FitxersAnnexosDomainModel>();	
		for (TtaaltaSollicitudAnnexosDocument.TtaaltaSollicitudAnnexos.LlistatDocs.Fitxer fitxer : ttaaltaSollicitudAnnexos.getLlistatDocs().getFitxerArray()) {
			// Files are added in the order getFitxerArray() returns them.
			llistatDocs.add(nouFitxerAnnex(fitxer));
		}
		dadesRetorn.setLlistatDocs(llistatDocs);
		JusticiaLogger.debug(TTAServeisExternsModelXMLBeansAdapter.class, "[ XMLBEANS -> DTO ] Bolcat de fitxers ");

		return dadesRetorn;

	}
	/**
	 * Maps one Fitxer to a new FitxersAnnexosDomainModel, carrying only its id (stored as
	 * idFitxerBolcat) and its hash; the model's other fields stay unset.
	 */
	private static FitxersAnnexosDomainModel nouFitxerAnnex(TtaaltaSollicitudAnnexosDocument.TtaaltaSollicitudAnnexos.LlistatDocs.Fitxer fitxer){
		FitxersAnnexosDomainModel fitxerDTO = new FitxersAnnexosDomainModel();
		fitxerDTO.setIdFitxerBolcat(fitxer.getIdFitxer());
		fitxerDTO.setHash(fitxer.getHashFitxer());
		
		return fitxerDTO;
	}
	
	/**
	 * Carrega al XMLBean TTAaltaSollicitudRetorn les dades del RetornAltaSollicitudDomainModel
	 * 
	 * @param retornAltaSollicitudRetornDTO RetornAltaSollicitudDomainModel amb les dades de l'alta
	 * @param ttaaltaSollicitudRetorn TTAaltaSollicitudRetorn on s'afegeixen les dades de la sol·licitud
	 */
	public static void obtenirXmlbeansSollicitudAnnexosRetorn(RetornAltaSollicitudDomainModel retornAltaSollicitudRetornDTO, TtaaltaSollicitudRetornDocument.TtaaltaSollicitudRetorn ttaaltaSollicitudRetorn){	

		// Dades de la sol·licitud
		TtaaltaSollicitudRetornDocument.TtaaltaSollicitudRetorn.DadesSollicitud dadesSollicitud = ttaaltaSollicitudRetorn.addNewDadesSollicitud();
		// Writes into the element the caller passes in and returns nothing. The new
		// DadesSollicitud child gets the remote request number and the return code as text, with
		// no error messages.
		dadesSollicitud.setNumSollicitudRemota(retornAltaSollicitudRetornDTO.getNumSollicitudRemota());
		dadesSollicitud.setCodiRetorn(String.valueOf(retornAltaSollicitudRetornDTO.getValidacioRetorn().getCodiRetorn()));
		// The log line reads the code back from the XML element, so it shows exactly the text
		// sent, for example "0".
		JusticiaLogger.debug(TTAServeisExternsModelXMLBeansAdapter.class,
				"[ DTO -> XMLBEANS ] Retorn Bolcat Annexos= " + dadesSollicitud.getCodiRetorn());		
	} 		

	
}
