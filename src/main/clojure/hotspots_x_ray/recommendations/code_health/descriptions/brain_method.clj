;; Builds the Brain Method code-health finding. Fixed texts hold the description and the fix.
;; report-brain-method pairs the brain-method-exists? check with a full report map and lets
;; guard/report-matching-condition decide what to return. The report counts the brain methods named
;; by function-rules and links each one to its start line in complex-functions. The describe method
;; for p/brain-method returns only the general description and fix.
(ns hotspots-x-ray.recommendations.code-health.descriptions.brain-method
  (:require [hotspots-x-ray.recommendations.code-health.specific-scores.function-rules :as function-rules]
            [hotspots-x-ray.recommendations.code-health.descriptions.shared-vocabulary :as vocabulary]
            [hotspots-x-ray.recommendations.code-health.descriptions.guards :as guard]
            [hotspots-x-ray.recommendations.code-health.descriptions.formatting :as formatting]
            [hotspots-x-ray.recommendations.code-health.descriptions.delta-description-multi-protocol :refer [describe]]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as p]))

(def ^:private brain-method-refactoring
  (str "A Brain Method lacks modularity and violates the Single Responsibility Principle. "
       "Refactor by identifying the different responsibilities of the brain method and extract them into separate "
       "well-named and cohesive functions. Often, a brain method can -- and should -- be extracted to a new class that encapsulates "
       "the responsibilities and can be tested in isolation."))

(def ^:private short-description
  (str "A Brain Method is a large and complex function that centralizes the behavior of the module. "
       "The more complex the brain method, the lower the code health. Brain Methods are detected using a "
       "combination of: Deeply Nested Logic + High Cyclomatic Complexity + Many Lines of Code + Accesses Many Arguments as "
       "described in Object-Oriented Metrics in Practice, by Lanza and Marinescu."))

(def ^:private brain-method-desription
  (str
   short-description "\n\n"
   "The complexity and accumulated behavior make Brain Methods hard to understand and extend. Research on "
   "Brain Methods show that developers categorize them as very severe for maintenance (see "
   "F. Palomba, et. al. (2014). Do They Really Smell Bad? A Study on Developers Perception of Bad Code Smells)."
   "\n\n"
   vocabulary/method-smells-hierarchy-description))

(defn- linked-brain-methods
  [{:keys [url-formatter] :as description-context}
   {:keys [complex-functions] :as _details}
   bms]
  ;; Maps each complex function's name to its start line; if two entries share a name, into keeps
  ;; the later one.
  (let [name->location (into {} (map (juxt :name :start-line) complex-functions))]
    (mapv
     (fn [brain-method-name]
       ;; A name with no match in complex-functions still appears, but only as a title with no
       ;; start line or url.
       (if-let [loc-info (get name->location brain-method-name)]
         ;; The url-formatter gets the whole description context plus :line-number set to the
         ;; function's start line.
         (let [url (url-formatter (assoc description-context
                                         :line-number loc-info))]
           {:title brain-method-name
            :start-line loc-info
            :url url})
         {:title brain-method-name}))
     bms)))

(defn- summarize-in-where
  [bms]
  (let [c (count bms)]
    ;; Exactly one name gives "One brain method"; any other count, including zero, is printed as a
    ;; number, for example 3 gives "3 brain methods.".
    (if (= 1 c)
      "One brain method"
      (str c " brain methods."))))

(defn- describe-brain-method
  [description-context ths details]
  (let [bms (function-rules/names-of-brain-methods ths details)]
    {:where (summarize-in-where bms)
     :functions (linked-brain-methods description-context
                                      details
                                      bms)
     :description brain-method-desription
     :short-description (str short-description " Detected Brain Methods: " (formatting/named-offenders-for-max-functions-to-report bms))
     :fix brain-method-refactoring}))

(defn report-brain-method
  [description-context ths details]
  ;; Each interpretation pairs a predicate with the report to use when it holds; this report map is
  ;; built before the guard checks the predicate.
  (let [possible-interpretations
        [;; Brain Method problem
         [(partial function-rules/brain-method-exists? ths details)
          ;; Merging puts the title, category and indication over the fields from
          ;; describe-brain-method.
          (merge
            (describe-brain-method description-context ths details)
            {:title "Brain Method"
             :category p/brain-method
             :indication vocabulary/indication-problem})]]]
    (guard/report-matching-condition possible-interpretations)))

;; Dispatches on p/brain-method and returns the shared description and fix without any per-function
;; details.
(defmethod describe p/brain-method
  [_codesmell]
  {:description brain-method-desription
   :fix brain-method-refactoring})
