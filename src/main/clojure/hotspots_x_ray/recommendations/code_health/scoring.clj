;; The code-health review of one file. code-health-review compares two samples of a file's
;; code-health details and joins the delta-describer multimethods: each category that is a smell in
;; either sample is described by its describer, as introduced, fixed, degraded or improved.
(ns hotspots-x-ray.recommendations.code-health.scoring
  (:require [hotspots-x-ray.recommendations.code-health.delta-describers.api :as api]
            [hotspots-x-ray.recommendations.code-health.delta-describers.brain-method]
            [hotspots-x-ray.recommendations.code-health.delta-describers.bumpy-road]
            [hotspots-x-ray.recommendations.code-health.delta-describers.code-duplication]
            [hotspots-x-ray.recommendations.code-health.delta-describers.complex-conditional]
            [hotspots-x-ray.recommendations.code-health.delta-describers.complex-method]
            [hotspots-x-ray.recommendations.code-health.delta-describers.ctor-over-injection]
            [hotspots-x-ray.recommendations.code-health.delta-describers.declarations-in-single-file]
            [hotspots-x-ray.recommendations.code-health.delta-describers.deep-global-nested-complexity]
            [hotspots-x-ray.recommendations.code-health.delta-describers.deep-nested-complexity]
            [hotspots-x-ray.recommendations.code-health.delta-describers.duplicated-assertion-blocks]
            [hotspots-x-ray.recommendations.code-health.delta-describers.excess-function-arguments]
            [hotspots-x-ray.recommendations.code-health.delta-describers.functions-in-single-module]
            [hotspots-x-ray.recommendations.code-health.delta-describers.global-conditionals]
            [hotspots-x-ray.recommendations.code-health.delta-describers.large-assertion-blocks]
            [hotspots-x-ray.recommendations.code-health.delta-describers.large-method]
            [hotspots-x-ray.recommendations.code-health.delta-describers.loc-in-single-file]
            [hotspots-x-ray.recommendations.code-health.delta-describers.low-cohesion]
            [hotspots-x-ray.recommendations.code-health.delta-describers.missing-arguments-abstractions]
            [hotspots-x-ray.recommendations.code-health.delta-describers.overall-code-complexity]
            [hotspots-x-ray.recommendations.code-health.delta-describers.overall-function-size]
            [hotspots-x-ray.recommendations.code-health.delta-describers.primitive-obsession]
            [hotspots-x-ray.recommendations.code-health.delta-describers.string-heavy-function-arguments]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as p]
            [hotspots-x-ray.recommendations.code-health.rules :as rules]
            [hotspots-x-ray.recommendations.test-smells.assertion-groups :as assertion-groups]
            [medley.core :as m]))

(defn- deep-global-nesting? [{:keys [nested-complexity-of-interest]} {:keys [nested]}]
  (< nested-complexity-of-interest (or (:max-nested-in-global-scope nested) 0)))

(defn- low-cohesion? [{:keys [lcom4-low-cohesion]} {:keys [cohesion]}]
  (<= lcom4-low-cohesion (or cohesion 0)))

(def ^:private file-level-smells
  "The categories that describe the file as a whole, each with the rule that says the file has it."
  {p/loc-in-single-file rules/file-growing-too-large?
   p/overall-code-complexity rules/many-conditionals?
   p/global-conditionals rules/many-global-conditionals?
   p/deep-global-nested-complexity deep-global-nesting?
   p/low-cohesion low-cohesion?
   p/missing-arguments-abstractions rules/missing-fn-arg-abstraction?
   p/functions-in-single-module rules/many-functions-in-large-module?
   p/overall-function-size rules/large-functions-in-general?
   p/primitive-obsession rules/primitive-obsession?
   p/string-heavy-function-arguments rules/string-heavy-arguments?
   p/declarations-in-single-file rules/excess-data-declarations?
   p/ctor-over-injection rules/constructor-over-injection?
   p/large-assertion-blocks assertion-groups/large-assertion-blocks?
   p/duplicated-assertion-blocks assertion-groups/duplicated-assertion-blocks?})

(defn- change-type-of
  "The change type a category's describer is called with; nil when neither sample has the smell.
   Function-level categories compare their function lists themselves."
  [ths category details-before details-now]
  (if-let [smell? (file-level-smells category)]
    (let [before? (boolean (and details-before (smell? ths details-before)))
          now? (boolean (and details-now (smell? ths details-now)))]
      (case [before? now?]
        [false true] "introduced"
        [true false] "fixed"
        [true true] "unchanged"
        nil))
    "unchanged"))

(defn- describe-change [context category change-type]
  (let [changes (remove (comp #{"unchanged"} :change-type)
                        (api/change-details context category change-type))]
    (when (seq changes)
      (m/assoc-some {:category category
                     :change-details (vec changes)}
                    :description (api/change-description context category change-type)
                    :threshold (api/threshold context category)))))

(defn code-health-review
  "Compares the code-health details of a file before and now. The review's :findings hold, for
   each category that changed, its change details as the delta describers give them."
  [file-name ths details-before details-now]
  (let [context {:ths ths :old-code details-before :new-code details-now}]
    {:name file-name
     :findings (->> (keys (dissoc (methods api/change-details) :default))
                    sort
                    (keep (fn [category]
                            (some->> (change-type-of ths category details-before details-now)
                                     (describe-change context category))))
                    vec)}))
