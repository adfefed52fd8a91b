;; Builds text fragments for code-health descriptions: ratios as two-decimal strings or whole
;; percentages, offender-function lists as comma-joined names (optionally in code tags, capped at
;; five with a remainder note), linked entries and file languages. Offender lists may hold plain
;; name strings or maps with :name, and fn-names reduces both to names.
(ns hotspots-x-ray.recommendations.code-health.descriptions.formatting
  (:require [clojure.string :as str]
            [hotspots-x-ray.recommendations.code-health.supported-languages :as supported-languages]))

(defn ratio->rounded-string
  [r]
  (format "%.2f" r))

(defn ratio->percentage
  [r]
  ;; Scales to percent and rounds, e.g. 0.456 gives 45.6, then 46.
  (Math/round (float (* r 100))))

(defn ->code [n]
  (str "<code>" n "</code>"))

(def max-functions-to-report 5)

(defn- legacy-fn-data?
  "In historic scores sometimes fns are just strings"
  [fns]
  ;; Only the first element is checked; an empty list yields no names either way.
  (string? (first fns)))

(defn- fn-names [fns]
  (if (legacy-fn-data? fns)
    fns
    (map :name fns)))

(defn named-offenders-for-max-functions-to-report
  [fns]
  (let [offender-names (fn-names fns)
        n-total (count offender-names)
        to-report (take max-functions-to-report offender-names)
        reported-names (str/join ", " to-report)
        remainder-note (if (< (count to-report) n-total)
                         (str " and " (- n-total (count to-report)) " more functions.")
                         nil)]
    (str reported-names remainder-note)))

(defn all-offenders-as-code-markup
  [fns]
  (str/join ", " (map ->code (fn-names fns))))

(defn named-offenders-as-code-markup
  [fns]
  (named-offenders-for-max-functions-to-report (map ->code (fn-names fns))))

(defn linked-functions
  "Creates a vector where each element describes a function linked to its location in the code.
   This format is used to represent a list of offending locations for a code smell, e.g. Brain Method, Large Method, with a
   link to the source code."
  [{:keys [url-formatter] :as description-context} make-details-fn fns]
  (mapv (fn [{:keys [name start-line end-line] :as code-health-issue}]
          ;; Each link targets the function's start line via :line-number.
          (let [url (url-formatter (assoc description-context :line-number start-line))]
            {:title name
             :details (make-details-fn code-health-issue)
             :start-line start-line
             :end-line end-line
             :url url}))
        fns))

(defn filename->language [file-name]
  (or (supported-languages/filename->language file-name)
      "<unknown>"))
