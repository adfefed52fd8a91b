;; Finds function-level code health issues in a stats map and scores them against a threshold map
;; `ths`. It picks out complex, deeply nested, long and many-argument functions, and treats a
;; function found in all four groups as a brain method. Complex Method penalties combine a CC-based
;; and a LoC-based penalty per function and take the larger one. Penalties already charged for
;; Complex Conditionals in the same function are subtracted before that choice, and the sum is then
;; clamped. When the stats carry no per-function `complex-functions`, a legacy path scores only
;; `cc-max` and `longest-fn-loc`, while long functions that aren't complex get their own separate
;; penalty.
(ns hotspots-x-ray.recommendations.code-health.specific-scores.function-rules
  (:require [clojure.set :as set]
            [hotspots-x-ray.recommendations.code-health.specific-scores.function-length-rules :as function-length-rules]
            [hotspots-x-ray.recommendations.code-health.specific-scores.penalty-ranges :as penalty-ranges]))

(defn complex-functions [details]
  (-> details :complex-functions))

(defn deeply-nested-functions [details]
  (-> details :nested :nested-complexity-of-interest))

;; Deciding which functions count as long is left to function-length-rules, using the thresholds in
;; `ths`.
(defn long-functions [ths details]
  (-> (function-length-rules/long-functions-in ths (-> details :excess-long-functions))))

(defn excess-arguments-functions [details]
  (-> details :fn-args :fns-with-many-args))

(defn bumpy-roads-functions [details]
  (-> details :bumps :bumps-by-severity))

(defn brain-method-functions
  [ths details]
  ;; Each record is cut down to name and line span, so records from different detectors compare
  ;; equal in the set intersection even when their other keys differ.
  (let [common-props (fn [fn-infos]
                       (->> fn-infos
                            (map #(select-keys % [:name :start-line :end-line]))
                            set))
        long-fns (common-props (long-functions ths details))
        deep-nesting (common-props (deeply-nested-functions details))
        excess-args (common-props (excess-arguments-functions details))
        complex-fns (common-props (complex-functions details))]
    ;; A function must appear in all four sets, so if any detector reports nothing, the result is
    ;; an empty set.
    (set/intersection long-fns deep-nesting excess-args complex-fns)))

(defn names-of-functions-in
  "Handle the legacy case, where the data sometimes was just names (or nbrs)"
  [functions]
  ;; Only the first element decides the format. Maps yield their `:name` values and strings are
  ;; kept as they are. Numbers, nil or an empty collection give an empty set.
  (let [f (first functions)]
    (cond
      (map? f) (->> functions
                    (map :name)
                    set)
      (string? f) (set functions)
      :else #{})))

(defn names-of-long-functions-in [ths {:keys [excess-long-functions]
                                       :as _stats}]
  (->> excess-long-functions
       (function-length-rules/long-functions-in ths)
       names-of-functions-in))

(defn- names-of-deeply-nested-functions-in
  [{:keys [nested-complexity-of-interest]
    :as _nested}]
  (names-of-functions-in nested-complexity-of-interest))

(defn names-of-excess-arguments-functions-in
  [{:keys [fns-with-many-args]
    :as _fn-args}]
  (names-of-functions-in fns-with-many-args))

(defn names-of-complex-functions
  [{:keys [complex-functions]
    :as _details}]
  (names-of-functions-in complex-functions))

(defn names-of-brain-methods
  "Our brain method rule comes from  Object-Oriented Metrics in Practice, by Michele Lanza and Radu Marinescu.
   Here's the rule:

     - HighLocForClass and (CYCLO >= High) and (MAXNESTING >= Several) and (NOAV > Many)."
  [ths {:keys [nested fn-args] :as details}]
  ;; Matching here is by name only, so two functions with the same name at different positions
  ;; count as one. brain-method-functions also matches line spans.
  (let [large-locs (names-of-long-functions-in ths details)
        deep-nesting (names-of-deeply-nested-functions-in nested)
        excess-fn-args (names-of-excess-arguments-functions-in fn-args)
        complex-functions (names-of-complex-functions details)]
    (set/intersection large-locs deep-nesting excess-fn-args complex-functions)))

(defn brain-method-exists?
  [ths details]
  (-> (names-of-brain-methods ths details)
      not-empty
      boolean))

(defn- god-function-cc-exists? 
  [{:keys [god-function-cc]} {:keys [cc-max complex-functions]}]
  ;; Any per-function complex entry means true, whatever `cc-max` is. Otherwise `cc-max` 12 against
  ;; a `god-function-cc` of 9 gives true, and a missing `cc-max` returns nil, which is falsy.
  (cond
    (seq complex-functions) true  
    cc-max                  (> cc-max god-function-cc)
    :else                   cc-max))

(defn complex-function-exists?
  [ths stats]
  (god-function-cc-exists? ths stats))

(defn complex-conditional-exists?
  [_ths {:keys [complex-conditionals]}]
  ;; Returns the seq itself or nil, which callers use as truthy or falsy.
  (seq complex-conditionals))

(defn make-fn-name->complex-conditional?
  "Returns a predicate which can be used to check if a function has
   Complex Conditionals. Typically used to recommend one refactoring
   over another (e.g. fix Complex Conditional before addressing the Complex Method as a whole."
  [_ths {:keys [complex-conditionals]}]
  ;; A set of names is returned, and a Clojure set can be called as a predicate: it returns the
  ;; name when present and nil otherwise.
  (->> complex-conditionals
       (map :name)
       set))

(defn long-functions-that-arent-complex [ths {:keys [excess-long-functions] :as stats}]
  ;; Removing complex names here keeps a function from being charged both as a Large Method and as
  ;; a Complex Method.
  (let [candidates (set/difference (names-of-long-functions-in ths stats)
                                   (names-of-complex-functions stats))]
    ;; The names set, used as a function through `comp`, filters the original records, so their
    ;; `:loc` and other fields survive for the penalty step.
    (filter (comp candidates :name) excess-long-functions)))

(defn large-function-exists?
  [ths stats]
  (seq (long-functions-that-arent-complex ths stats)))

(defn- god-function-loc-and-cc-hit-same-target?
  "A God function is identified by both LoC and CC; When they're in
   the same function, we punish it harder."
  [{:keys [cc-max-name longest-fn-loc-name]}]
  ;; If both names are absent, nil equals nil and this also returns true.
  (= cc-max-name longest-fn-loc-name))

(defn- penalties-for-god-function-cc
  [{:keys [dear-god-function-cc] :as ths}
   {:keys [cc-max] :as stats}]
  (if (god-function-cc-exists? ths stats)
    ;; Linear scale: `cc-max` 30 with `dear-god-function-cc` 60 gives half of `high-cc-penalty`.
    ;; The result is then kept between 3 and `max-cc-penalty`.
    (let [fraction-of-highest-penalty (/ cc-max
                                         dear-god-function-cc)
          penalty (* fraction-of-highest-penalty
                     penalty-ranges/high-cc-penalty)]
      (-> penalty
          (max 3)      ; min-threshold for the penalty
          (min penalty-ranges/max-cc-penalty)))

    ; This function is NOT Too Complex, so no penalty:
    1)) 

(defn- penalties-for-god-function-loc
  [{:keys [dear-god-function-loc]}
   {:keys [longest-fn-loc]}]
  ;; Same scaling for length: `longest-fn-loc` over `dear-god-function-loc`, times
  ;; `high-loc-penalty`, floored at 1 and capped at `max-loc-penalty`.
  (let [fraction-of-highest-penalty (/ longest-fn-loc
                                       dear-god-function-loc)
        penalty (* fraction-of-highest-penalty
                   penalty-ranges/high-loc-penalty)]
    (-> penalty
        (max 1) ; min-threshold for the penalty
        (min penalty-ranges/max-loc-penalty))))          

(defn- legacy-format-penalties-for-complex-function
  [ths stats]
  ;; For a multiplied result, 1 is the neutral value, which is why the CC penalty returns 1 when no
  ;; complex function exists.
  (if (god-function-loc-and-cc-hit-same-target? stats)
    ; When the longest and the most complex function are the same one,
    ; the CC and LoC penalties are multiplied.
    (let [cc-penalty (penalties-for-god-function-cc ths stats)
          loc-penalty (if (function-length-rules/god-function-loc-exists? ths stats)
                        ;; The LoC factor is capped at `lower-loc-penalty`, which keeps the product
                        ;; bounded when it is multiplied with the CC penalty.
                        (min (penalties-for-god-function-loc ths stats)
                             penalty-ranges/lower-loc-penalty)
                        1)]
      (* cc-penalty loc-penalty))

    ;; In the additive case, 0 is the neutral value for whichever issue is absent.
    (let [cc-penalty (if (god-function-cc-exists? ths stats)
                       (penalties-for-god-function-cc ths stats)
                       0)
          loc-penalty (if (function-length-rules/god-function-loc-exists? ths stats)
                        (penalties-for-god-function-loc ths stats)
                        0)]
      (+ cc-penalty loc-penalty))))

(defn penalties-for-long-functions
  [ths stats]
  (let [fns (long-functions-that-arent-complex ths stats)]
    ;; Returns 0 when every long function is also complex, since those are scored as Complex
    ;; Methods instead.
    (if (not-empty fns)
      (function-length-rules/penalties-for-long-functions ths fns)
      0)))

(defn- ->long-function->loc
  "When punishing complex methods we want to make sure the maximum penalty is used.
   This means we need to take the LoC into account in case it has a stronger punishment
   than CC."
  [{:keys [excess-long-functions] :as _stats}]
  (->> excess-long-functions
       ;; If two functions share a name, the later entry wins in this map.
       (map (juxt :name :loc))
       (into {})))

;;------------- Complex Method Penalties -------------------------

(defn- distribute-penalty-for
  "Complexity punishments scale with the severity of the violation. That way, even a minor
   improvement is likely to have a positive code health impact _unless_ the maximum
   threshold has been met. In that case it's a longer journey."
  [{:keys [measured-value
           upper-value-penalty-range ; at this level (and above), we apply the max-penalty
           maximum-penalty]}]
  ;; Linear scaling with no clamp of its own: measured 15, range 10 and maximum 2 give 3.
  (* (/ measured-value
        upper-value-penalty-range)
     maximum-penalty))

(defn- complex-conditional-punishment-for 
  [{:keys [complex-conditional-max-branches-alert]
    :or {complex-conditional-max-branches-alert 10} ; default when no threshold is given
    :as _ths} 
   {:keys [details] :as _ccd}]
  ;; Penalties are summed over all conditionals in the function and then floored. With the default
  ;; threshold of 10, branches of 5 and 4 give 0.9 times the maximum. Empty details sum to 0, so
  ;; the floor applies.
  (max penalty-ranges/min-penalty-for-complex-conditional
       (reduce +
               (for [{:keys [branches]}
                     details]
                 (distribute-penalty-for
                   {:measured-value branches
                    :upper-value-penalty-range complex-conditional-max-branches-alert
                    :maximum-penalty penalty-ranges/max-penalty-for-complex-conditional})))))

(defn complex-conditionals->fn->penalty-points
  "Let's encapsulate this step so that we can re-use the result as a look-up table
   when punishing Complex Methods. Remember, the Complex Conditional score needs to
   be substracted from the Complex Method penalty so that we don't double-punish."
  [ths {:keys [complex-conditionals]}]
  ;; Keyed by function name; with duplicate names, the later conditional's penalty replaces the
  ;; earlier one.
  (into {}
        (for [{:keys [name] :as ccd} complex-conditionals]
          [name (complex-conditional-punishment-for ths ccd)])))

(defn penalties-for-complex-conditional
  [ths details]
  (->> (complex-conditionals->fn->penalty-points ths details)
       vals
       ;; The total is the sum over functions of the per-name values from the look-up table.
       (reduce +)))

(defn- adjust-complex-method-penatly-for-complex-conditionals
  "See comments above -- do not double-punish. Instead, subtracted
   the already accumulated damage from Complex Conditionals.
   Just make sure to respect the minimum penalty barrier -- we do
   want to give prominence to Complex Methods."
  [ccd-fn-name->penalty-point {:keys [p name] :as _complex-method-penalty}]
  ;; Functions without Complex Conditionals subtract 0. The result can be negative, and the caller
  ;; then compares it against the LoC penalty.
  (- p
     (get ccd-fn-name->penalty-point name 0)))

(defn- maximum-penalty-for-fns-that-are-both-large-and-complex
  [{:keys [dear-god-function-cc
           dear-god-function-loc] :as ths}
   {:keys [complex-functions] :as stats}]
  (let [fn->loc (->long-function->loc stats)
        ccd-fn-name->penalty-point (complex-conditionals->fn->penalty-points ths stats)]
    ;; For each complex function, CC is scaled against `dear-god-function-cc`. Its LoC penalty
    ;; comes from function-length-rules using its loc, or 0 when it isn't among the excess-long
    ;; functions.
    (->> (for [{:keys [cc name]} complex-functions
               :let [cc-penalty (distribute-penalty-for
                                  {:measured-value cc
                                   :upper-value-penalty-range dear-god-function-cc
                                   :maximum-penalty penalty-ranges/high-cc-penalty})
                     loc-penalty (function-length-rules/penalty-for dear-god-function-loc
                                                                    (get fn->loc name 0))
                     total-cc-penalty (adjust-complex-method-penatly-for-complex-conditionals
                                        ccd-fn-name->penalty-point
                                        {:p cc-penalty :name name})]]
           ;; Only the larger of the two penalties counts, so a function that is both long and
           ;; complex isn't charged twice.
           (max total-cc-penalty loc-penalty)) ; If we're both too-complex and too-long, which penalty is highest?
         (reduce +)
         ;; The summed penalty is first raised to the minimum, then capped by
         ;; `max-cc-penalty-for-multiple-functions`; this order decides which bound wins if the
         ;; minimum were ever above the cap.
         (max penalty-ranges/min-penalty-for-long-and-complex-functions)
         (min penalty-ranges/max-cc-penalty-for-multiple-functions) ; cap the total penalty
         )))

(defn penalties-for-complex-function
  [ths {:keys [complex-functions] :as stats}]
  ;; Per-function data selects the newer path; without it, only the aggregate `cc-max` and
  ;; longest-function fields are scored.
  (if (seq complex-functions)
    (maximum-penalty-for-fns-that-are-both-large-and-complex ths stats)
    (legacy-format-penalties-for-complex-function ths stats)))

(defn penalties-for-brain-methods
  [ths stats]
  ;; For example, two brain methods give 8 points.
  (let [bm (names-of-brain-methods ths stats)]
    ; a fixed penalty per brain method
    (* (count bm)
       4)))

(defn very-long-loc-function-exists?
  [{:keys [dear-god-function-loc] :as _ths}
   {:keys [longest-fn-loc] :as _stats}]
  ;; Strictly greater: a function exactly at `dear-god-function-loc` doesn't count.
  (> longest-fn-loc
     dear-god-function-loc))
