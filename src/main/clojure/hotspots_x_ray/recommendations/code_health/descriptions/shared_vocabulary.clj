;; Indications and texts shared by the descriptions.
(ns hotspots-x-ray.recommendations.code-health.descriptions.shared-vocabulary)

;; findings-of in scoring drops any finding whose :indication equals "good", so this text has to
;; stay exactly "good".
(def indication-good "good")
(def indication-warning "warning")
(def indication-problem "problem")

(def all-functions-in-a-file "All functions in this file.")
(def class-design "The design of this module.")
(def code-comments-in-file "Code comments in this file.")
(def general-test-cases-in-a-file "Test cases in this file.")

(def method-smells-hierarchy-description
  (str "Function-level smells are ranked by severity: a Brain Method is worse than a Complex Method, "
       "which is worse than a Large Method, so only the most severe one is reported for a function."))
