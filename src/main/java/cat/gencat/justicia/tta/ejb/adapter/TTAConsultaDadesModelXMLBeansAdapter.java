/*
 * Copies stored request entities into the XMLBeans reply of the request data query: participants,
 * collaborators, attached files and participant–collaborator relations. Each public static method
 * takes the shared DadesSollicitud parent, adds one list element to it through addNew..., and then
 * appends one child per entity in the input list, in list order. The methods keep no state of
 * their own and do not call each other, so the caller decides which of them run and in what order.
 * When a participant or collaborator is copied, only the first entry of its physical, legal or
 * address collection is used. The relation method, by contrast, copies every physical or legal
 * entry it finds.
 */
package cat.gencat.justicia.tta.ejb.adapter;

import cat.gencat.justicia.tta.model.entity.Ttatbcollaborador;
import cat.gencat.justicia.tta.model.entity.TtatbcollaboradorAdreca;
import cat.gencat.justicia.tta.model.entity.Ttatbintervinent;
import cat.gencat.justicia.tta.model.entity.TtatbintervinentAdreca;
import cat.gencat.justicia.tta.model.entity.TtatbintervinentCollaborador;
import cat.gencat.justicia.tta.model.entity.TtatbintervinentFisic;
import cat.gencat.justicia.tta.model.entity.TtatbintervinentJuridic;
import cat.gencat.justicia.tta.model.entity.TtatbsollicitudFitxerAnnex;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaCollaboradors;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaCollaboradors.Collaborador;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaCollaboradors.Collaborador.DadesCollaborador;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaCollaboradors.Collaborador.LlistaAdrecaCollaboradors;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaCollaboradors.Collaborador.LlistaAdrecaCollaboradors.AdrecaCollaborador;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaFitxersAnnexos;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaFitxersAnnexos.FitxerAnnex;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaIntervinents;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaIntervinents.Intervinent;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaIntervinents.Intervinent.DadesIntervinent;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentFisic;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentFisic.DadesNaixementFisic;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentFisic.DadesPersonaFisic;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentFisic.DocumentIdentificatiuFisic;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentJuridic;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentJuridic.DadesPersonaJuridic;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentJuridic.DadesRepresentantJuridic;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaIntervinents.Intervinent.DadesIntervinent.IntervinentJuridic.DocumentIdentificatiuJuridic;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaIntervinents.Intervinent.LlistaAdrecaIntervinent;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaIntervinents.Intervinent.LlistaAdrecaIntervinent.AdrecaIntervinent;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaRelacionsIntervinentCollaborador;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaRelacionsIntervinentCollaborador.RelacioIntervinentCollaborador;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaRelacionsIntervinentCollaborador.RelacioIntervinentCollaborador.CollaboradorRelacio;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaRelacionsIntervinentCollaborador.RelacioIntervinentCollaborador.IntervinentRelacio;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaRelacionsIntervinentCollaborador.RelacioIntervinentCollaborador.IntervinentRelacio.IntervinentFisicRelacio;
import cat.gencat.justicia.tta.xmlbeans.TtaConsultaDadesSolliRetornDocument.TtaConsultaDadesSolliRetorn.DadesSollicitud.LlistaRelacionsIntervinentCollaborador.RelacioIntervinentCollaborador.IntervinentRelacio.IntervinentJuridicRelacio;

import java.util.Iterator;
import java.util.List;

/**
 * Trasllada les entitats del model a les dades de retorn de la consulta de sol·licitud.
 */
public class TTAConsultaDadesModelXMLBeansAdapter {

	/**
	 * The list element is added before the loop, so an empty llista still leaves an empty
	 * LlistaIntervinents in the reply. A null llista throws NullPointerException at the loop,
	 * after that element has already been added.
	 */
	public static void tractarIntervinents(DadesSollicitud dadesSollicitud, List<Ttatbintervinent> llista) {
		LlistaIntervinents llistaIntervinents = dadesSollicitud.addNewLlistaIntervinents();
		
		for (Ttatbintervinent intervinent : llista) {
			// Each participant gets its own Intervinent, with its data and its address list, in
			// llista order, even one with neither physical nor legal data. So the number of these
			// blocks always equals llista.size().
			Intervinent interv = llistaIntervinents.addNewIntervinent();
			DadesIntervinent dadesInterv = interv.addNewDadesIntervinent();
			// These two codes are copied for every participant, whether or not physical or legal
			// data follow.
			dadesInterv.setCodiImplicacio(intervinent.getCodiImplicacio());
			dadesInterv.setCodiIdiomaNotificacio(intervinent.getIdiomaNotificacio());
			
			// Physical data is added only when the collection is non-null and non-empty. If the
			// collection holds several entries, only the first one its iterator returns is copied,
			// so with an unordered collection the chosen entry is not fixed.
			if (null != intervinent.getTtatbintervinentFisic() && !intervinent.getTtatbintervinentFisic().isEmpty()) {
				IntervinentFisic intervFisic = dadesInterv.addNewIntervinentFisic();
				TtatbintervinentFisic ttaInterFisic = intervinent.getTtatbintervinentFisic().iterator().next();

				// When physical data exists, all three sub-blocks are always created together:
				// identity document, personal data and birth data.
				DocumentIdentificatiuFisic docIdentFisic = intervFisic.addNewDocumentIdentificatiuFisic();
				docIdentFisic.setCodiNacionalitat(ttaInterFisic.getNacionalitat());
				docIdentFisic.setCodiTipusIdentificador(ttaInterFisic.getCodiTipusIdent());
				docIdentFisic.setNumeroIdentificatiu(ttaInterFisic.getNumeroIdentificatiu());
				
				DadesPersonaFisic dadesPerFisic = intervFisic.addNewDadesPersonaFisic();
				dadesPerFisic.setNom(ttaInterFisic.getNom());
				dadesPerFisic.setPrimerCognom(ttaInterFisic.getPrimerCognom());
				dadesPerFisic.setSegonCognom(ttaInterFisic.getSegonCognom());
				// AmpliacioNom is filled from the entity's full-name field.
				dadesPerFisic.setAmpliacioNom(ttaInterFisic.getNomComplert());
				dadesPerFisic.setCodiSexe(ttaInterFisic.getCodiSexe());
				dadesPerFisic.setNomPare(ttaInterFisic.getNomPare());
				dadesPerFisic.setNomMare(ttaInterFisic.getNomMare());
				
				DadesNaixementFisic dadesNaixFisic = intervFisic.addNewDadesNaixementFisic();
				dadesNaixFisic.setCodiPaisNaixement(ttaInterFisic.getNaixementCodiPais());
				dadesNaixFisic.setCodiProvinciaNaixement(ttaInterFisic.getNaixementCodiProvincia());
				dadesNaixFisic.setCodiMunicipiNaixement(ttaInterFisic.getNaixementCodiMunicipi());
				dadesNaixFisic.setCodiPoblacioNaixement(ttaInterFisic.getNaixementCodiPoblacio());
				dadesNaixFisic.setProvMunPoblNaixement(ttaInterFisic.getNaixementProvMunPob());
			}
			
			// This check does not depend on the physical one. A participant with both kinds of
			// data gets both IntervinentFisic and IntervinentJuridic. One with neither kind keeps
			// only the two codes set above.
			if (null != intervinent.getTtatbintervinentJuridic() && !intervinent.getTtatbintervinentJuridic().isEmpty()) {
				IntervinentJuridic intervJuridic = dadesInterv.addNewIntervinentJuridic();

				TtatbintervinentJuridic ttaInterJuridic = intervinent.getTtatbintervinentJuridic().iterator().next();

				DocumentIdentificatiuJuridic docIdentJuri = intervJuridic.addNewDocumentIdentificatiuJuridic();
				docIdentJuri.setCodiTipusIdentificador(ttaInterJuridic.getCodiTipusIdent());
				docIdentJuri.setPaisCIFEstranger(ttaInterJuridic.getCodiPaisCifEstr());
				// The legal person's identifier number comes from the entity's NIF field.
				docIdentJuri.setNumeroIdentificatiu(ttaInterJuridic.getNif());
				
				DadesPersonaJuridic dadesPersJuri = intervJuridic.addNewDadesPersonaJuridic();
				dadesPersJuri.setNomEntitat(ttaInterJuridic.getNomEntitat());
				dadesPersJuri.setAmpliacioNomEntitat(ttaInterJuridic.getAmpliacioNomEntitat());
				
				// The representative block is added only when the representative's identifier type
				// code is non-null and not the empty string. The number and the names are not
				// checked, so a set type code alone is enough to add the block.
				if(ttaInterJuridic.getRepresentantCodiTipusIdent() != null && !"".equals(ttaInterJuridic.getRepresentantCodiTipusIdent())){
					DadesRepresentantJuridic dadesRepreJuri = intervJuridic.addNewDadesRepresentantJuridic();
					dadesRepreJuri.setCodiTipusIdentificadorRepresentant(ttaInterJuridic.getRepresentantCodiTipusIdent());
					dadesRepreJuri.setNumeroIdentificatiuRepresentant(ttaInterJuridic.getRepresentantNumeroIdent());
					dadesRepreJuri.setNomRepresentant(ttaInterJuridic.getRepresentantNom());
					dadesRepreJuri.setPrimerCognomRepresentant(ttaInterJuridic.getRepresentantPrimerCognom());
					dadesRepreJuri.setSegonCognomRepresentant(ttaInterJuridic.getRepresentantSegonCognom());
				}
			}
			
			// The address list is added only when at least one address link exists, and it then
			// holds exactly one AdrecaIntervinent: the first link from the iterator. Any other
			// links are dropped. getTtatbadreca() is dereferenced for every field, so a link with
			// no address entity throws NullPointerException.
			if (null != intervinent.getTtatbintervinentAdrecas() && intervinent.getTtatbintervinentAdrecas().size() > 0) {
				LlistaAdrecaIntervinent llistaAdrInterv = interv.addNewLlistaAdrecaIntervinent();
				AdrecaIntervinent adrecaInterv = llistaAdrInterv.addNewAdrecaIntervinent();
				
				TtatbintervinentAdreca intervAdreca = intervinent.getTtatbintervinentAdrecas().iterator().next();
				adrecaInterv.setCodiTipusVia(intervAdreca.getTtatbadreca().getCodiTipusVia());
				adrecaInterv.setNomVia(intervAdreca.getTtatbadreca().getNomVia());
				adrecaInterv.setNumVia(intervAdreca.getTtatbadreca().getNumVia());
				adrecaInterv.setPis(intervAdreca.getTtatbadreca().getPis());
				adrecaInterv.setCodiPais(intervAdreca.getTtatbadreca().getCodiPais());
				adrecaInterv.setCodiProvincia(intervAdreca.getTtatbadreca().getCodiProvincia());
				adrecaInterv.setCodiMunicipi(intervAdreca.getTtatbadreca().getCodiMunicipi());
				adrecaInterv.setCodiPoblacio(intervAdreca.getTtatbadreca().getCodiPoblacio());
				adrecaInterv.setProvMunPobl(intervAdreca.getTtatbadreca().getProvMunPob());
				adrecaInterv.setCodiPostal(intervAdreca.getTtatbadreca().getCodiPostal());
				adrecaInterv.setTelefon(intervAdreca.getTtatbadreca().getTelefon());
				adrecaInterv.setTelefonMobil(intervAdreca.getTtatbadreca().getTelefonMobil());
				adrecaInterv.setFax(intervAdreca.getTtatbadreca().getFax());
				adrecaInterv.setAdrecaElectronica(intervAdreca.getTtatbadreca().getAdrecaElectronica());
			}
		}
	}
	
	/**
	 * Works like tractarIntervinents, but for collaborators. The LlistaCollaboradors element is
	 * added even when llista is empty, and a null llista throws NullPointerException once that
	 * element exists.
	 */
	public static void tractarCollaboradors(DadesSollicitud dadesSollicitud, List<Ttatbcollaborador> llista) {
		LlistaCollaboradors llistaCollaboradors = dadesSollicitud.addNewLlistaCollaboradors();
		
		for (Ttatbcollaborador collaborador : llista) {
			// One Collaborador per entity, with its data and address list, in llista order.
			Collaborador collab = llistaCollaboradors.addNewCollaborador();
			DadesCollaborador dadesCollab = collab.addNewDadesCollaborador();
			
			dadesCollab.setCodiTipusCollaborador(collaborador.getCodiTipusCol());
			dadesCollab.setNumIdentificador(collaborador.getNumIdentif());
			dadesCollab.setTipusIdentificador(collaborador.getTipusIdentif());
			// intValue() converts the college id to the int the XML field takes, so a null id
			// throws NullPointerException before the remaining fields are set.
			dadesCollab.setCodiCollegi(collaborador.getIdCollegi().intValue());
			dadesCollab.setNumeroCollegiat(collaborador.getNumeroCollegiat());
			dadesCollab.setNom(collaborador.getNom());
			dadesCollab.setPrimerCognom(collaborador.getPrimerCognom());
			dadesCollab.setSegonCognom(collaborador.getSegonCognom());
			dadesCollab.setActuaOfici(collaborador.getActuaOfici());
			
			// Same rule as for participant addresses. At most one AdrecaCollaborador is written,
			// taken from the first link the iterator returns, and a link without an address entity
			// throws NullPointerException.
			if (null != collaborador.getTtatbcollaboradorAdrecas() && collaborador.getTtatbcollaboradorAdrecas().size() > 0) {
				LlistaAdrecaCollaboradors llistaAdreCollab = collab.addNewLlistaAdrecaCollaboradors();
				AdrecaCollaborador adrecaCollab = llistaAdreCollab.addNewAdrecaCollaborador();
				
				TtatbcollaboradorAdreca collabAdreca = collaborador.getTtatbcollaboradorAdrecas().iterator().next();

				adrecaCollab.setCodiTipusVia(collabAdreca.getTtatbadreca().getCodiTipusVia());
				adrecaCollab.setNomVia(collabAdreca.getTtatbadreca().getNomVia());
				adrecaCollab.setNumVia(collabAdreca.getTtatbadreca().getNumVia());
				adrecaCollab.setPis(collabAdreca.getTtatbadreca().getPis());
				adrecaCollab.setCodiPais(collabAdreca.getTtatbadreca().getCodiPais());
				adrecaCollab.setCodiProvincia(collabAdreca.getTtatbadreca().getCodiProvincia());
				adrecaCollab.setCodiMunicipi(collabAdreca.getTtatbadreca().getCodiMunicipi());
				adrecaCollab.setCodiPoblacio(collabAdreca.getTtatbadreca().getCodiPoblacio());
				adrecaCollab.setProvMunPobl(collabAdreca.getTtatbadreca().getProvMunPob());
				adrecaCollab.setCodiPostal(collabAdreca.getTtatbadreca().getCodiPostal());
				adrecaCollab.setTelefon(collabAdreca.getTtatbadreca().getTelefon());
				adrecaCollab.setTelefonMobil(collabAdreca.getTtatbadreca().getTelefonMobil());
				adrecaCollab.setFax(collabAdreca.getTtatbadreca().getFax());
				adrecaCollab.setAdrecaElectronica(collabAdreca.getTtatbadreca().getAdrecaElectronica());
			}
		}
	}
	
	/**
	 * Writes one FitxerAnnex per attached-file entity, in llista order. The list element is
	 * created even when llista is empty.
	 */
	public static void tractarAnnexes(DadesSollicitud dadesSollicitud, List<TtatbsollicitudFitxerAnnex> llista) {
		LlistaFitxersAnnexos llistaFitxers = dadesSollicitud.addNewLlistaFitxersAnnexos();
		
		for (TtatbsollicitudFitxerAnnex fitxer : llista) {
			FitxerAnnex fitxerRetorn = llistaFitxers.addNewFitxerAnnex();
			// The document type code is taken from the composite id of the linked
			// jurisdiction-group document. A null link, id or type id anywhere in that chain
			// throws NullPointerException.
			fitxerRetorn.setCodiTipusDocument(fitxer.getTtatbgrupJurisdicDocument().getId().getIdTipusDocument().intValue());
			fitxerRetorn.setDescTipusDocument(fitxer.getDescTipusDocument());
			// The entity's IdFitxerBolcat is sent out as IdFitxerAnnex.
			// TTAValidaSollicitudModelXMLBeansAdapter maps these two names the other way round
			// when it reads requests.
			fitxerRetorn.setIdFitxerAnnex(fitxer.getIdFitxerBolcat());
			fitxerRetorn.setNomFitxer(fitxer.getNomFitxer());
			fitxerRetorn.setNumeroFitxer(fitxer.getNumDoc());
		}
	}
	
	/**
	 * Adds the participant–collaborator relations. Each entity gets its own
	 * RelacioIntervinentCollaborador, with an IntervinentRelacio and then a CollaboradorRelacio,
	 * in llista order.
	 */
	public static void tractarIntervinentsCollaboradors(DadesSollicitud dadesSollicitud, List<TtatbintervinentCollaborador> llista) {
		LlistaRelacionsIntervinentCollaborador llistaRelIntervCollab = dadesSollicitud.addNewLlistaRelacionsIntervinentCollaborador();
		
		for (TtatbintervinentCollaborador intervinentCollaborador : llista) {
			RelacioIntervinentCollaborador relIntervCollab = llistaRelIntervCollab.addNewRelacioIntervinentCollaborador();
			// IntervinentRelacio is added before its content is known. If the chosen collection
			// turns out empty, the element stays empty.
			IntervinentRelacio intervRel = relIntervCollab.addNewIntervinentRelacio();
			
			// The physical branch is chosen whenever the participant's physical collection is
			// non-null and non-empty. Unlike tractarIntervinents, every physical entry is copied
			// here, not only the first. A null getTtatbintervinent() throws NullPointerException
			// at this check.
			if (null != intervinentCollaborador.getTtatbintervinent().getTtatbintervinentFisic() && !intervinentCollaborador.getTtatbintervinent().getTtatbintervinentFisic().isEmpty()) {
				for (Iterator<TtatbintervinentFisic> iterator = intervinentCollaborador.getTtatbintervinent().getTtatbintervinentFisic().iterator(); iterator.hasNext();) {
					TtatbintervinentFisic intFisic = iterator.next();
					IntervinentFisicRelacio iFR = intervRel.addNewIntervinentFisicRelacio();
					iFR.setCodiTipusIdentificador(intFisic.getCodiTipusIdent());
					// The physical participant's name in the relation is the entity's full-name
					// field, not the separate name and surnames.
					iFR.setNomIntervinentFis(intFisic.getNomComplert());
					iFR.setNumeroIdentificatiu(intFisic.getNumeroIdentificatiu());
				}
			} else {
				// This branch is reached whenever the physical collection is missing or empty, and
				// it iterates the legal collection without a null check. A participant whose
				// physical and legal collections are both null throws NullPointerException here.
				// If the legal collection is empty, IntervinentRelacio is left with no child.
				for (Iterator<TtatbintervinentJuridic> iterator = intervinentCollaborador.getTtatbintervinent().getTtatbintervinentJuridic().iterator(); iterator.hasNext();) {
					TtatbintervinentJuridic intJuridic = iterator.next();
					IntervinentJuridicRelacio iJR = intervRel.addNewIntervinentJuridicRelacio();
					iJR.setCodiTipusIdentificador(intJuridic.getCodiTipusIdent());
					iJR.setNomIntervinentJur(intJuridic.getNomEntitat());
					iJR.setNumeroIdentificatiu(intJuridic.getNif());
				}
			}
			
			// The collaborator side is always added after the participant side and carries only
			// the college and the member number. A null collaborator or college id throws
			// NullPointerException.
			CollaboradorRelacio collabRel = relIntervCollab.addNewCollaboradorRelacio();
			collabRel.setCodiCollegi(intervinentCollaborador.getTtatbcollaborador().getIdCollegi().intValue());
			collabRel.setNumeroCollegiat(intervinentCollaborador.getTtatbcollaborador().getNumeroCollegiat());
		}
	}

}
