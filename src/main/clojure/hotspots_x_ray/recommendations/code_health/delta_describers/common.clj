;; Describes how a per-function value changed between two versions of code. Old and new functions
;; are paired by fn-pairer, each pair is classified by comparing its values, and the result is a
;; map with a change type, description and a single location covering both versions.
(ns hotspots-x-ray.recommendations.code-health.delta-describers.common
  (:require [clojure.set :refer [rename-keys]]
            [ixravan.delta.fn-pairer :as fn-pairer]
            [medley.core :as m]))

(defn change-type-from
  [val-before val]
  ;; The nil checks come first so the numeric comparisons only see two values; a higher value
  ;; counts as worse, e.g. 3 before and 5 after gives "degraded".
  (cond
    (and (not val-before) val) "introduced"
    (and val-before (not val)) "fixed"
    (> val-before val) "improved"
    (< val-before val) "degraded"
    :else "unchanged"))

(defn ->location
  [old-fn new-fn]
  (merge
   (rename-keys (select-keys old-fn [:name :start-line :end-line]) {:name       :function
                                                                    :start-line :start-line-before
                                                                    :end-line   :end-line-before})
   ;; Merged last, so the new function's name wins for :function whenever the new function has one.
   (rename-keys (select-keys new-fn [:name :start-line :end-line]) {:name :function})))

(defn change-details*
  "Produce change details for old and new fns.
   ->details is a fn that provides :change-type and :description for
   each matched pair of old and new fn"
  [old-fns new-fns ->details]
  (let [pairs (fn-pairer/pair-fns old-fns new-fns)]
    (remove nil?
            (map (fn [[old-fn new-fn]]
                   (merge (->details old-fn new-fn)
                          {:locations [(->location old-fn new-fn)]}))
                 pairs))))

(defn change-details
  "Produce change details for old and new fns.
   ->description provides a description str for the change of value found in value-key for 
   each matched pair of old and new fn"
  [old-fns new-fns value-key ->description]
  (change-details*
   old-fns
   new-fns
   (fn [{val-before             value-key
         old-name               :name}
        {val value-key :keys [name]}]
     (let [change-type (change-type-from val-before val)]
       (m/assoc-some {:change-type change-type
                      :description (->description change-type (or name old-name) val-before val)}
                     :value val
                     :value-before val-before)))))
