/*
 * Converts an incoming new-request XMLBeans document into the service's domain model, and turns
 * the service's result model back into the XMLBeans reply. obtenirDadesSollicitud copies the
 * request, applicant, amount, origin and registry data itself. It then calls private helpers for
 * intervinents, collaborators, intervinent-collaborator relations and annexed files. The relations
 * helper reads the intervinent list back from the request model, so it must run after that list
 * has been stored there. convertirRespostaSollicitud2Entity is independent and builds a reply
 * holding either error data or the remote request number, depending on the return code. All
 * methods are static and keep no state between calls.
 */
package cat.gencat.justicia.tta.ejb.adapter;

import cat.gencat.justicia.tta.model.collaborador.ServeiDadesCollaboradorDomainModel;
import cat.gencat.justicia.tta.model.documents.ServeiFitxersAnnexosDomainModel;
import cat.gencat.justicia.tta.model.intervinents.ServeiAdrecaDomainModel;
import cat.gencat.justicia.tta.model.intervinents.ServeiDadesIntervinentCollaboradorDomainModel;
import cat.gencat.justicia.tta.model.intervinents.ServeiDadesIntervinentDomainModel;
import cat.gencat.justicia.tta.model.intervinents.ServeiIntervinentFisicDomainModel;
import cat.gencat.justicia.tta.model.intervinents.ServeiIntervinentJuridicDomainModel;
import cat.gencat.justicia.tta.model.sollicitant.SollicitantDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ServeiAltaSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ServeiAltaSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ValidacioRetornDomainModel;
import cat.gencat.justicia.tta.util.TTAUtil;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocDocument;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocDocument.TtaAltaSollicitudDoc.Sollicitud.LlistaCollaboradors;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocDocument.TtaAltaSollicitudDoc.Sollicitud.LlistaCollaboradors.Collaborador.LlistaAdrecaCollaboradors.AdrecaCollaborador;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocDocument.TtaAltaSollicitudDoc.Sollicitud.LlistaFitxersAnnexos;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocDocument.TtaAltaSollicitudDoc.Sollicitud.LlistaFitxersAnnexos.FitxerAnnex;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocDocument.TtaAltaSollicitudDoc.Sollicitud.LlistaIntervinents.Intervinent;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocDocument.TtaAltaSollicitudDoc.Sollicitud.LlistaIntervinents.Intervinent.LlistaAdrecaIntervinent.AdrecaIntervinent;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocDocument.TtaAltaSollicitudDoc.Sollicitud.LlistaRelacionsIntervinentCollaborador.RelacioIntervinentCollaborador;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocDocument.TtaAltaSollicitudDoc.Sollicitud.LlistaRelacionsIntervinentCollaborador.RelacioIntervinentCollaborador.CollaboradorRelacio;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocDocument.TtaAltaSollicitudDoc.Sollicitud.LlistaRelacionsIntervinentCollaborador.RelacioIntervinentCollaborador.IntervinentRelacio;
import cat.gencat.justicia.tta.xmlbeans.TtaAltaSollicitudDocRetornDocument;
import cat.gencat.justicia.utils.logger.JusticiaLogger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Realitza les conversions de format de dades entre l'entrada al servei
 * TTAAltaSolicitudNew i el format de dades propi a tractar dins del servei
 *
 */
public class TTAAltaSollicitudNewModelXMLBeansAdapter {

    /**
     * Obté totes les dades de la sol·licitud afegint-les a un
     * ServeiAltaSollicitudDomainModel
     * 
     * @param sollicitudXML
     * @param codiClient
     * @return ServeiAltaSollicitudDomainModel
     */
    public static ServeiAltaSollicitudDomainModel obtenirDadesSollicitud(TtaAltaSollicitudDocDocument.TtaAltaSollicitudDoc.Sollicitud sollicitudXML, String codiClient) {
	// The request model is built field by field from the XML. The groups from
	// getDadesSollicitud(), getDadesSollicitant(), getDadesQuanties() and getDadesRegistre() are
	// dereferenced without null checks, so the document passed in must contain them.
	// DadesProcedencia, DadesProcOrigen and the four lists are optional.
	ServeiAltaSollicitudDomainModel sol = new ServeiAltaSollicitudDomainModel();

	// Dades sollicitud
	sol.setCodiTipusSollicitud(sollicitudXML.getDadesSollicitud().getCodiTipusSollicitud());
	sol.setCodiIdioma(sollicitudXML.getDadesSollicitud().getCodiIdiomaSollicitud());
	// Jurisdiction, specialisation, procedure and subject all come from the same
	// ClassificacioSollicitud sub-element, so that element must be present in the request data.
	sol.setCodiJurisdiccio(sollicitudXML.getDadesSollicitud().getClassificacioSollicitud().getCodiJurisdiccio());
	sol.setCodiEspecialitzacio(sollicitudXML.getDadesSollicitud().getClassificacioSollicitud().getCodiEspecialitzacio());
	sol.setCodiProcediment(sollicitudXML.getDadesSollicitud().getClassificacioSollicitud().getCodiProcediment());
	sol.setCodiAssumpte(sollicitudXML.getDadesSollicitud().getClassificacioSollicitud().getCodiAssumpte());

	// The client code comes from the caller, not from the XML, so the client identity is fixed by
	// whoever invokes the conversion.
	sol.setCodiClient(codiClient);

	// Dades Sol·licitant
	SollicitantDomainModel sollicitant = new SollicitantDomainModel();
	// College code, college description and collegiate number identify the applicant and are
	// copied as received, without passing through TTAUtil.tractaCadenaNull.
	sollicitant.setIdCollegi(sollicitudXML.getDadesSollicitant().getCollegiatSollicitant().getCodiCollegi());
	sollicitant.setDescCollegi(sollicitudXML.getDadesSollicitant().getCollegiatSollicitant().getDescCollegi());
	sollicitant.setNumCollegiat(sollicitudXML.getDadesSollicitant().getCollegiatSollicitant().getNumeroCollegiat());
	
	// The channel is set to EMAIL only when the applicant supplied an electronic address.
	// Otherwise both channel and address are left unset on the applicant model.
	if (sollicitudXML.getDadesSollicitant().getAdrecaElectronica() != null) {
	    sollicitant.setCodiCanal("EMAIL");
	    sollicitant.setAdrecaElectronica(sollicitudXML.getDadesSollicitant().getAdrecaElectronica());
	}

	sol.setSollicitant(sollicitant);

	// Dades quantia
	sol.setCodiTipusQuantia(sollicitudXML.getDadesQuanties().getCodiTipusQuantia());
	// Principal, costs and interest are copied with whatever type the XML getters return; no
	// arithmetic, rounding or defaulting happens here.
	sol.setQuantiaPrincipal(sollicitudXML.getDadesQuanties().getQuantiaPrincipal());
	sol.setCostes(sollicitudXML.getDadesQuanties().getCostes());
	sol.setInteressos(sollicitudXML.getDadesQuanties().getInteressos());

	// Dades procedencia
	if (sollicitudXML.getDadesProcedencia() != null) {

	    sol.setCodiOrganVido(sollicitudXML.getDadesProcedencia().getCodiOrgan());
	    sol.setIndVido(sollicitudXML.getDadesProcedencia().getIndicador());

	    // The same flag is raised by this procedencia block and by the origin-procedure block
	    // below, so it means at least one of the two was informed. When neither is present, the
	    // flag is not touched here.
	    sol.setProcedenciaInformat(true);
	}

	// Dades procedimiento de origen
	if (sollicitudXML.getDadesProcOrigen() != null) {

	    sol.setCodiOrganProcediment(sollicitudXML.getDadesProcOrigen().getCodiOrganProcedencia());
	    sol.setCodiProcedimentOrigen(sollicitudXML.getDadesProcOrigen().getCodiProcediment());
	    sol.setAnyProcediment(sollicitudXML.getDadesProcOrigen().getAnyProcediment());
	    sol.setNumProcediment(sollicitudXML.getDadesProcOrigen().getNumProcediment());
	    sol.setNigProcediment(sollicitudXML.getDadesProcOrigen().getNigProcediment());

	    sol.setProcedenciaInformat(true);
	}

	// Llista intervinents
	sol.setLlistaIntervinents(obtenirLlistaIntervinents(sollicitudXML.getLlistaIntervinents()));

	// Llista collaboradors
	sol.setLlistaCollaboradors(obtenirLlistaCollaboradors(sollicitudXML.getLlistaCollaboradors()));

	// Llista relacions intervinent-collaborador
	sol.setLlistaIntervCollaboradors(obtenirLlistaIntervinentCollaborador(sollicitudXML.getLlistaRelacionsIntervinentCollaborador(), sol));

	// Llista Fitxers annexos
	sol.setLlistaFitxersAnnexos(obtenirLlistaFitxersAnnexos(sollicitudXML.getLlistaFitxersAnnexos()));

	// Partit judicial
	sol.setCodiPartitJudicial(sollicitudXML.getDadesRegistre().getCodiPartitJudicial());

	// Unitat de registre
	sol.setCodiUnitatRegistre(sollicitudXML.getDadesRegistre().getCodiUnitatRegistre());

	return sol;
    }

    /**
     * Maps each annexed file one to one, keeping document order. The intervinent, collaborator and
     * relation helpers return an empty list when their element is missing, but this one returns
     * null when the XML has no file list. Readers of the annexed-file list must therefore handle
     * null.
     */
    private static List<ServeiFitxersAnnexosDomainModel> obtenirLlistaFitxersAnnexos(LlistaFitxersAnnexos llistafitxersXML) {
	
	if (llistafitxersXML != null) {
	    
	    List<ServeiFitxersAnnexosDomainModel> llistaFitxersAnnexos = new ArrayList<ServeiFitxersAnnexosDomainModel>();
	    ServeiFitxersAnnexosDomainModel fitxerAnnex = null;

	    // A list element that is present but holds no files yields an empty ArrayList, not null.
	    for (FitxerAnnex fitAnnex : llistafitxersXML.getFitxerAnnexArray()) {
		
		fitxerAnnex = new ServeiFitxersAnnexosDomainModel();
		fitxerAnnex.setCodiTipusDocument(fitAnnex.getCodiTipusDocument());
		fitxerAnnex.setIdFitxer(fitAnnex.getIdFitxerAnnex());
		fitxerAnnex.setNomFitxer(fitAnnex.getNomFitxer());
		fitxerAnnex.setPathFitxer(fitAnnex.getPathFitxer());
		// The XML document identifier goes into the UUID field, while IdFitxerAnnex goes into
		// idFitxer; the two are separate values.
		fitxerAnnex.setUUID(fitAnnex.getIdentificadorDoc());
		
		llistaFitxersAnnexos.add(fitxerAnnex);
	    }
	    
	    return llistaFitxersAnnexos;
	} else {
	    return null;
	}
    }

    /**
     * Converteix el ServeiAltaSollicitudRetornDomainModel a
     * TtaAltaSollicitudDocRetorn
     * 
     * @param altaRetornDto
     *            Dades de resposta del alta solicitud
     * @return TtaAltaSollicitudDocRetorn
     */
    public static TtaAltaSollicitudDocRetornDocument.TtaAltaSollicitudDocRetorn convertirRespostaSollicitud2Entity(
	    ServeiAltaSollicitudRetornDomainModel altaRetornDto) {

	// Instancia el Document del wsdl
	TtaAltaSollicitudDocRetornDocument altaSollRetorn = TtaAltaSollicitudDocRetornDocument.Factory.newInstance();

	// Instancia TtaAltaSolicitudRetorn
	TtaAltaSollicitudDocRetornDocument.TtaAltaSollicitudDocRetorn xmlRetorn = altaSollRetorn.addNewTtaAltaSollicitudDocRetorn();

	ValidacioRetornDomainModel result = altaRetornDto.getValidacioRetorn();
	// A non-zero return code selects the error branch, and code 0 selects the success branch. When
	// the validation result itself is null, neither branch runs and the reply element is returned
	// with no children.
	if (result != null && result.getCodiRetorn() != 0) {
	    // Instancia DadesError
	    TtaAltaSollicitudDocRetornDocument.TtaAltaSollicitudDocRetorn.DadesError dadesErr = xmlRetorn.addNewDadesError();

	    // The numeric code is written as its decimal text, so a code of 3 is sent as "3".
	    dadesErr.setCodiRetorn(String.valueOf(result.getCodiRetorn()));
	    dadesErr.setMsgError(result.getMsgRetorn());
	    dadesErr.setDescError(result.getDescRetorn());

	    // Afegir les dades referents a les validacions de la sollicitud
	    if (result.getLlistatErrorsValidacio() != null) {
		// The validation-error element is created whenever the model carries a list, so an empty
		// Java list still produces an empty element with no messages.
		TtaAltaSollicitudDocRetornDocument.TtaAltaSollicitudDocRetorn.DadesError.LlistatErrorsValidacio llistatErr = dadesErr
			.addNewLlistatErrorsValidacio();

		// Inserting at index i, with i equal to the current count, appends the messages in their
		// original order.
		for (int i = 0; i < result.getLlistatErrorsValidacio().size(); i++) {
		    llistatErr.insertMsgError(i, result.getLlistatErrorsValidacio().get(i));
		}
	    }
	} else if (result != null && result.getCodiRetorn() == 0) {
	    // Instancia DadesSollicitud
	    TtaAltaSollicitudDocRetornDocument.TtaAltaSollicitudDocRetorn.DadesSollicitud dadesSoll = xmlRetorn.addNewDadesSollicitud();
	    // On success the code is written as "0", and the reply carries the number the remote side
	    // assigned to the new request.
	    dadesSoll.setCodiRetorn(String.valueOf(result.getCodiRetorn()));
	    dadesSoll.setNumSollicitudRemota(altaRetornDto.getNumsollicitudRemota());
	}

	// Only the return code is logged; a null validation result logs the text null.
	JusticiaLogger.debug(TTAAltaSollicitudNewModelXMLBeansAdapter.class, "[ DTO -> XMLBEANS ] Retorn Alta= " + (result != null ? String.valueOf(result.getCodiRetorn()) : null));

	return xmlRetorn;
    }

    /**
     * Obté la llista d'intervinents de la sol·licitud XML
     * 
     * @param llistaInterXML
     * @return List<ServeiDadesIntervinentDomainModel>
     */
    private static List<ServeiDadesIntervinentDomainModel> obtenirLlistaIntervinents(TtaAltaSollicitudDocDocument.TtaAltaSollicitudDoc.Sollicitud.LlistaIntervinents llistaInterXML) {
	
	// The result list is created before the null check, so a missing LlistaIntervinents yields an
	// empty list rather than null.
	List<ServeiDadesIntervinentDomainModel> llistaIntervinents = new ArrayList<ServeiDadesIntervinentDomainModel>();
	ServeiDadesIntervinentDomainModel dadesIntervinent = null;

	if (llistaInterXML != null) {
	    for (Intervinent inter : llistaInterXML.getIntervinentArray()) {

		dadesIntervinent = new ServeiDadesIntervinentDomainModel();

		// The implication code is copied as received, while the notification language and the
		// personal fields below pass through TTAUtil.tractaCadenaNull.
		dadesIntervinent.setCodiTipusImplicacio(inter.getDadesIntervinent().getCodiImplicacio());
		dadesIntervinent.setCodiIdiomaNotificacio(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getCodiIdiomaNotificacio()));

		// isSetIntervinentFisic decides the type. Any intervinent without the physical element is
		// read as a legal entity, so getIntervinentJuridic() must be present in that case.
		if (inter.getDadesIntervinent().isSetIntervinentFisic()) {
		    // Dades intervinent fisic
		    ServeiIntervinentFisicDomainModel intervFisic = new ServeiIntervinentFisicDomainModel();
		    intervFisic.setCodiNacionalitat(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentFisic().getDocumentIdentificatiuFisic()
			    .getCodiNacionalitat()));
		    intervFisic.setCodiTipusIdentificacio(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentFisic()
			    .getDocumentIdentificatiuFisic().getCodiTipusIdentificador()));
		    // The identification number is upper-cased after tractaCadenaNull, so an input such as
		    // "ab12" is stored as "AB12".
		    intervFisic.setNumIdentificacio(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentFisic()
			    .getDocumentIdentificatiuFisic().getNumeroIdentificatiu()).toUpperCase());
		    intervFisic.setCodiSexePersona(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentFisic().getDadesPersonaFisic()
			    .getCodiSexe()));
		    intervFisic.setNom(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentFisic().getDadesPersonaFisic().getNom()));
		    intervFisic.setPrimerCognom(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentFisic().getDadesPersonaFisic()
			    .getPrimerCognom()));
		    intervFisic.setSegonCognom(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentFisic().getDadesPersonaFisic()
			    .getSegonCognom()));
		    intervFisic.setAmpliacioNom(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentFisic().getDadesPersonaFisic()
			    .getAmpliacioNom()));

		    // A physical intervinent gets only intervFisic and its juridic field stays unset; the
		    // else branch does the reverse.
		    dadesIntervinent.setIntervFisic(intervFisic);
		} else {
		    // Dades intervinent juridic
		    ServeiIntervinentJuridicDomainModel intervJuridic = new ServeiIntervinentJuridicDomainModel();

		    // The legal entity's identifying document is optional. Without it, the identifier
		    // type, foreign-country code and NIF stay unset, but the entity name is still copied.
		    if (inter.getDadesIntervinent().getIntervinentJuridic().getDocumentIdentificatiuJuridic() != null) {
			intervJuridic.setCodiTipusIdentificador(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentJuridic()
				.getDocumentIdentificatiuJuridic().getCodiTipusIdentificador()));
			intervJuridic.setPaisCIFEstranger(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentJuridic()
				.getDocumentIdentificatiuJuridic().getPaisCIFEstranger()));
			intervJuridic.setNif(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentJuridic().getDocumentIdentificatiuJuridic()
				.getNumeroIdentificatiu()));
		    }
		    intervJuridic.setNomEntitat(TTAUtil.tractaCadenaNull(inter.getDadesIntervinent().getIntervinentJuridic().getNomEntitat()));

		    dadesIntervinent.setIntervJuridic(intervJuridic);
		}

		// Recuperem tota la llista d'adreces
		List<ServeiAdrecaDomainModel> llistaIntervinentsAdreces = new ArrayList<ServeiAdrecaDomainModel>();
		// Addresses are optional; when the element is absent, the intervinent still gets an empty
		// address list, never null.
		if (inter.getLlistaAdrecaIntervinent() != null) {
		    for (AdrecaIntervinent adrecaInter : inter.getLlistaAdrecaIntervinent().getAdrecaIntervinentArray()) {

			ServeiAdrecaDomainModel adrecaDM = new ServeiAdrecaDomainModel();

			// Each of the fourteen address fields passes through tractaCadenaNull. The mapping is
			// the same as the collaborator address mapping further down, so a change to one should
			// be mirrored in the other.
			adrecaDM.setCodiTipusVia(TTAUtil.tractaCadenaNull(adrecaInter.getCodiTipusVia()));
			adrecaDM.setNomVia(TTAUtil.tractaCadenaNull(adrecaInter.getNomVia()));
			adrecaDM.setNumVia(TTAUtil.tractaCadenaNull(adrecaInter.getNumVia()));
			adrecaDM.setPis(TTAUtil.tractaCadenaNull(adrecaInter.getPis()));
			adrecaDM.setCodiPais(TTAUtil.tractaCadenaNull(adrecaInter.getCodiPais()));
			adrecaDM.setCodiProvincia(TTAUtil.tractaCadenaNull(adrecaInter.getCodiProvincia()));
			adrecaDM.setCodiMunicipi(TTAUtil.tractaCadenaNull(adrecaInter.getCodiMunicipi()));
			adrecaDM.setCodiPoblacio(TTAUtil.tractaCadenaNull(adrecaInter.getCodiPoblacio()));
			// The XML getter is getProvMunPobl while the model setter is setProvMunPob; the names
			// differ, but the same value is carried across.
			adrecaDM.setProvMunPob(TTAUtil.tractaCadenaNull(adrecaInter.getProvMunPobl()));
			adrecaDM.setCodiPostal(TTAUtil.tractaCadenaNull(adrecaInter.getCodiPostal()));
			adrecaDM.setTelefon(TTAUtil.tractaCadenaNull(adrecaInter.getTelefon()));
			adrecaDM.setTelefonMobil(TTAUtil.tractaCadenaNull(adrecaInter.getTelefonMobil()));
			adrecaDM.setFax(TTAUtil.tractaCadenaNull(adrecaInter.getFax()));
			adrecaDM.setAdrecaElectronica(TTAUtil.tractaCadenaNull(adrecaInter.getAdrecaElectronica()));

			llistaIntervinentsAdreces.add(adrecaDM);
		    }
		}

		dadesIntervinent.setLlistaIntervinentsAdreces(llistaIntervinentsAdreces);

		// Intervinents are appended in XML order, and this list is what the relations helper later
		// searches through dadesSol.
		llistaIntervinents.add(dadesIntervinent);
	    }
	}
	return llistaIntervinents;
    }

    /**
     * Obté la llista de collaboradors de la sol·licitud XML
     * 
     * @param llistaCollabXML
     * @return List<ServeiDadesCollaboradorDomainModel>
     */
    private static List<ServeiDadesCollaboradorDomainModel> obtenirLlistaCollaboradors(TtaAltaSollicitudDocDocument.TtaAltaSollicitudDoc.Sollicitud.LlistaCollaboradors llistaCollabXML) {
	
	// As with intervinents, a missing collaborator list gives an empty list rather than null.
	List<ServeiDadesCollaboradorDomainModel> llistaCollaboradors = new ArrayList<ServeiDadesCollaboradorDomainModel>();
	ServeiDadesCollaboradorDomainModel dadesCollaborador = null;

	if (llistaCollabXML != null) {
	    for (LlistaCollaboradors.Collaborador collab : llistaCollabXML.getCollaboradorArray()) {

		dadesCollaborador = new ServeiDadesCollaboradorDomainModel();

		dadesCollaborador.setCodiTipusCollaborador(TTAUtil.tractaCadenaNull(collab.getDadesCollaborador().getCodiTipusCollaborador()));
		dadesCollaborador.setNumIdentificador(TTAUtil.tractaCadenaNull(collab.getDadesCollaborador().getNumIdentificador()));
		dadesCollaborador.setTipusIdentificador(TTAUtil.tractaCadenaNull(collab.getDadesCollaborador().getTipusIdentificador()));
		// College code and description are copied as received, while the other text fields of the
		// collaborator go through tractaCadenaNull.
		dadesCollaborador.setCodiCollegi(collab.getDadesCollaborador().getCodiCollegi());
		dadesCollaborador.setDescCollegi(collab.getDadesCollaborador().getDescCollegi());
		dadesCollaborador.setNumeroCollegiat(TTAUtil.tractaCadenaNull(collab.getDadesCollaborador().getNumeroCollegiat()));
		dadesCollaborador.setNom(TTAUtil.tractaCadenaNull(collab.getDadesCollaborador().getNom()));
		dadesCollaborador.setPrimerCognom(TTAUtil.tractaCadenaNull(collab.getDadesCollaborador().getPrimerCognom()));
		dadesCollaborador.setSegonCognom(TTAUtil.tractaCadenaNull(collab.getDadesCollaborador().getSegonCognom()));
		dadesCollaborador.setActuaOfici(TTAUtil.tractaCadenaNull(collab.getDadesCollaborador().getActuaOfici()));

		// Recuperem tota la llista d'adreces
		List<ServeiAdrecaDomainModel> llistaCollaboradorsAdreces = new ArrayList<ServeiAdrecaDomainModel>();
		// Collaborator addresses are optional and default to an empty list; the field mapping
		// matches the intervinent address mapping above.
		if (collab.getLlistaAdrecaCollaboradors() != null) {
		    for (AdrecaCollaborador adrecaCollab : collab.getLlistaAdrecaCollaboradors().getAdrecaCollaboradorArray()) {

			ServeiAdrecaDomainModel adrecaDM = new ServeiAdrecaDomainModel();

			adrecaDM.setCodiTipusVia(TTAUtil.tractaCadenaNull(adrecaCollab.getCodiTipusVia()));
			adrecaDM.setNomVia(TTAUtil.tractaCadenaNull(adrecaCollab.getNomVia()));
			adrecaDM.setNumVia(TTAUtil.tractaCadenaNull(adrecaCollab.getNumVia()));
			adrecaDM.setPis(TTAUtil.tractaCadenaNull(adrecaCollab.getPis()));
			adrecaDM.setCodiPais(TTAUtil.tractaCadenaNull(adrecaCollab.getCodiPais()));
			adrecaDM.setCodiProvincia(TTAUtil.tractaCadenaNull(adrecaCollab.getCodiProvincia()));
			adrecaDM.setCodiMunicipi(TTAUtil.tractaCadenaNull(adrecaCollab.getCodiMunicipi()));
			adrecaDM.setCodiPoblacio(TTAUtil.tractaCadenaNull(adrecaCollab.getCodiPoblacio()));
			adrecaDM.setProvMunPob(TTAUtil.tractaCadenaNull(adrecaCollab.getProvMunPobl()));
			adrecaDM.setCodiPostal(TTAUtil.tractaCadenaNull(adrecaCollab.getCodiPostal()));
			adrecaDM.setTelefon(TTAUtil.tractaCadenaNull(adrecaCollab.getTelefon()));
			adrecaDM.setTelefonMobil(TTAUtil.tractaCadenaNull(adrecaCollab.getTelefonMobil()));
			adrecaDM.setFax(TTAUtil.tractaCadenaNull(adrecaCollab.getFax()));
			adrecaDM.setAdrecaElectronica(TTAUtil.tractaCadenaNull(adrecaCollab.getAdrecaElectronica()));

			llistaCollaboradorsAdreces.add(adrecaDM);
		    }
		}

		dadesCollaborador.setLlistaCollaboradorsAdreces(llistaCollaboradorsAdreces);

		llistaCollaboradors.add(dadesCollaborador);
	    }
	}
	return llistaCollaboradors;
    }

    /**
     * Obté la llista de relacions intervinent-collaborador, completant la
     * implicació de cada intervinent a partir dels intervinents de la
     * sol·licitud
     * 
     * @param llistaIntervCollabXML
     * @param dadesSol
     * @return List<ServeiDadesIntervinentCollaboradorDomainModel>
     */
    private static List<ServeiDadesIntervinentCollaboradorDomainModel> obtenirLlistaIntervinentCollaborador(
	    TtaAltaSollicitudDocDocument.TtaAltaSollicitudDoc.Sollicitud.LlistaRelacionsIntervinentCollaborador llistaIntervCollabXML,
	    ServeiAltaSollicitudDomainModel dadesSol) {
	
	// The result list is created first so that the early return for a missing relations element
	// hands back an empty list.
	List<ServeiDadesIntervinentCollaboradorDomainModel> llistaIntervCollaboradors = new ArrayList<ServeiDadesIntervinentCollaboradorDomainModel>();
	// These holders are declared once outside the loop. Each is assigned a new object before use
	// in every iteration, so no data carries over from one relation to the next.
	ServeiDadesIntervinentCollaboradorDomainModel dadesIntervCollaborador = null;
	ServeiDadesCollaboradorDomainModel dadesCollab = null;
	ServeiDadesIntervinentDomainModel dadesInterv = null;
	ServeiIntervinentFisicDomainModel intervFisic = null;
	ServeiIntervinentJuridicDomainModel intervJuridic = null;

	// Sense relacions, retornem una llista buida
	if (llistaIntervCollabXML == null) {
	    return llistaIntervCollaboradors;
	}

	// This runs after the intervinents have been stored on the request, because the lookups below
	// search dadesSol.getLlistaIntervinents(). Calling it earlier would match against an empty
	// list.
	for (RelacioIntervinentCollaborador intervCollab : llistaIntervCollabXML.getRelacioIntervinentCollaboradorArray()) {
	    // getIntervinentRelacio() is dereferenced without a check, so every relation must contain
	    // the intervinent part; only the collaborator part may be missing.
	    IntervinentRelacio intervRelacio = intervCollab.getIntervinentRelacio();
	    CollaboradorRelacio collabRelacio = intervCollab.getCollaboradorRelacio();

	    dadesIntervCollaborador = new ServeiDadesIntervinentCollaboradorDomainModel();

	    dadesInterv = new ServeiDadesIntervinentDomainModel();

	    // A party is built only when the collaborator part is also present. With a null
	    // collabRelacio, or with neither a physical nor a legal element, dadesInterv stays an
	    // empty model, yet the relation is still added to the list.
	    if (intervRelacio.getIntervinentFisicRelacio() != null && collabRelacio != null) {
		intervFisic = new ServeiIntervinentFisicDomainModel();
		intervFisic.setCodiTipusIdentificacio(TTAUtil.tractaCadenaNull(intervCollab.getIntervinentRelacio().getIntervinentFisicRelacio()
			.getCodiTipusIdentificador()));
		intervFisic.setNumIdentificacio(TTAUtil.tractaCadenaNull(intervCollab.getIntervinentRelacio().getIntervinentFisicRelacio()
			.getNumeroIdentificatiu()));
		// The full name is trimmed, so spaces around it do not affect the name lookup below.
		intervFisic.setNomComplert(TTAUtil.tractaCadenaNull(intervCollab.getIntervinentRelacio().getIntervinentFisicRelacio().getNomIntervinentFis())
			.trim());

		// The lookup key prefers the identification number and falls back to the full name. A
		// non-empty number searches by number whatever the name; an empty number with a non-empty
		// name searches by name. If both are empty, no lookup is made. Unlike the intervinent
		// conversion, the number here is not upper-cased before it is passed to the helper.
		if (!StringUtils.isEmpty(intervFisic.getNumIdentificacio())) {
		    TTAUtil.obtenirImplicacioFisIntervRelXid(dadesSol.getLlistaIntervinents(), intervFisic.getNumIdentificacio(), dadesInterv);
		} else if (!StringUtils.isEmpty(intervFisic.getNomComplert())) {
		    TTAUtil.obtenirImplicacioFisIntervRelXNom(dadesSol.getLlistaIntervinents(), intervFisic.getNomComplert(), dadesInterv);
		}

		// intervFisic is attached after the lookup, so any physical data the helper may have
		// placed on dadesInterv is replaced by the relation's own fields.
		dadesInterv.setIntervFisic(intervFisic);
	    } else if (intervRelacio.getIntervinentJuridicRelacio() != null && collabRelacio != null) {
		intervJuridic = new ServeiIntervinentJuridicDomainModel();
		intervJuridic.setCodiTipusIdentificador(TTAUtil.tractaCadenaNull(intervCollab.getIntervinentRelacio().getIntervinentJuridicRelacio()
			.getCodiTipusIdentificador()));
		intervJuridic.setNif(TTAUtil.tractaCadenaNull(intervCollab.getIntervinentRelacio().getIntervinentJuridicRelacio().getNumeroIdentificatiu()));
		intervJuridic.setNomEntitat(TTAUtil.tractaCadenaNull(intervCollab.getIntervinentRelacio().getIntervinentJuridicRelacio().getNomIntervinentJur()));
		// Legal entities use the same key order: the NIF first, then the entity name. The name is
		// not trimmed here, unlike the physical full name.
		if (!StringUtils.isEmpty(intervJuridic.getNif())) {
		    TTAUtil.obtenirImplicacioJurIntervRelXid(dadesSol.getLlistaIntervinents(), intervJuridic.getNif(), dadesInterv);
		} else if (!StringUtils.isEmpty(intervJuridic.getNomEntitat())) {
		    TTAUtil.obtenirImplicacioJurIntervRelXNom(dadesSol.getLlistaIntervinents(), intervJuridic.getNomEntitat(), dadesInterv);
		}

		dadesInterv.setIntervJuridic(intervJuridic);
	    }

	    dadesIntervCollaborador.setIntervinentRelacio(dadesInterv);

	    dadesCollab = new ServeiDadesCollaboradorDomainModel();
	    // The collaborator data for the relation is rebuilt only from the identifying fields:
	    // college, collegiate number and identifier. Names and addresses are not copied. Without a
	    // collaborator element it stays empty, and the validation rejects the relation.
	    if (collabRelacio != null) {
		dadesCollab.setCodiCollegi(intervCollab.getCollaboradorRelacio().getCodiCollegi());
		dadesCollab.setNumeroCollegiat(TTAUtil.tractaCadenaNull(intervCollab.getCollaboradorRelacio().getNumeroCollegiat()));
		dadesCollab.setNumIdentificador(TTAUtil.tractaCadenaNull(intervCollab.getCollaboradorRelacio().getNumIdentificador()));
		dadesCollab.setTipusIdentificador(TTAUtil.tractaCadenaNull(intervCollab.getCollaboradorRelacio().getTipusIdentificador()));
	    }

	    // A relation always receives a collaborator model, even an empty one, so this field is
	    // never left null.
	    dadesIntervCollaborador.setCollaboradorRelacio(dadesCollab);

	    // Relations are appended in XML order, one per input relation, whether or not a party was
	    // resolved.
	    llistaIntervCollaboradors.add(dadesIntervCollaborador);
	}

	return llistaIntervCollaboradors;
    }

}
