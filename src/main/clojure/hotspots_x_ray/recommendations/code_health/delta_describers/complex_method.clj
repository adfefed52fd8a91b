;; Describes how functions with high cyclomatic complexity changed between the old and new code
;; properties, measured against the `:god-function-cc` threshold. `change-details` gives both
;; sides' `:complex-functions` to `c/change-details*` with a function that turns an old/new pair
;; into a map of change type, description and values. Line counts from `:excess-long-functions` can
;; upgrade an unchanged entry to degraded. Both methods are registered for `p/complex-method`.
(ns hotspots-x-ray.recommendations.code-health.delta-describers.complex-method
  (:require [hotspots-x-ray.recommendations.code-health.delta-describers.api :as api]
            [hotspots-x-ray.recommendations.code-health.delta-describers.common :as c]
            [hotspots-x-ray.recommendations.code-health.penalty-types :as p]))

;; Maps each function name to its line count; a repeated name keeps its last entry, and a name not
;; listed looks up as nil.
(defn- make-fn-name->loc [{:keys [excess-long-functions] :as _code-properties}]
  (into {} (map (juxt :name :loc) excess-long-functions)))

;; An unknown change type throws from `case`; "fixed" ignores the values.
(defn- description [change-type value-before value name threshold]
  (case change-type
    "improved"   (format "%s decreases in cyclomatic complexity from %d to %d, threshold = %d" name value-before value threshold)
    "degraded"   (format "%s increases in cyclomatic complexity from %d to %d, threshold = %d" name value-before value threshold)
    "unchanged"  (format "%s has a cyclomatic complexity of %d, threshold = %d" name value threshold)
    "introduced" (format "%s has a cyclomatic complexity of %d, threshold = %d" name value threshold)
    "fixed"      (format "%s is no longer above the threshold for cyclomatic complexity" name)))

(defn- change-details [{threshold :god-function-cc :as _ths} old-code new-code]
  (let [old-fn->loc (make-fn-name->loc old-code)
        new-fn->loc (make-fn-name->loc new-code)]
   (c/change-details* (:complex-functions old-code)
                      (:complex-functions new-code)
                      (fn [{value-before :cc :as old-fn} {value :cc :as new-fn}]
                        ;; Prefers the new name and falls back to the old one.
                        (let [name        (or (:name new-fn) (:name old-fn))
                              change-type (c/change-type-from value-before value)]
                          (merge
                            {:change-type change-type
                             :description (description change-type value-before value name threshold)}
                            ;; Nil values are left out of the map instead of being stored as nil.
                            (when value
                              {:value value})
                            (when value-before
                              {:value-before value-before})
                            ;; An unchanged complex function that grows in size is reported as degraded
                            (if (= "unchanged" change-type)
                              (let [loc-before (old-fn->loc name)
                                    loc        (new-fn->loc name)]
                                (when (and loc-before loc (> loc loc-before))
                                  {:description (format "%s already has high cyclomatic complexity, and now it increases in Lines of Code from %d to %d" name loc-before loc)
                                   :change-type "degraded"}))
                              nil)))))))

;; Ignores category and change type.
(defmethod api/change-details p/complex-method
  [{:keys [ths old-code new-code]} _category _change-type]
  (change-details ths old-code new-code))

(defmethod api/threshold p/complex-method
  [{:keys [ths]} _category]
  (:god-function-cc ths))
