/*
 * Base class with empty visit methods for a ticket's code, text, fields, diagnosis, note and
 * label, each doing nothing unless overridden. The repository sends an instance to the
 * raise-ticket API.
 */
package com.zennolor.tracker.diagnosis.model;

public class DiagnosisVisitor {


    public void visitCode(String code){}
    public void visitText(TextVisitor text){}
    public void visitFields(FieldVisitor fields){}
    public void visitDiagnosis(DiagnosisRecord diagnosis){}
    public void visitNote(String ticketNote) {
    }

    /**
     * These inner classes are non-static, so creating one needs an enclosing DiagnosisVisitor
     * instance.
     */
    public class TextVisitor {
        public void handleText(String trackerText) {

        }
    }

    public void visitLabel(String label) {
    }

    public class FieldVisitor {

        public  void handleCode(String code){


        }

        public void handleNote(String note) {
        }

        public void handleLabel(String device) {
        }
    }
}
